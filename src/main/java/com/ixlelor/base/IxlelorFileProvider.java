/*
 * Subclasses androidx FileProvider unchanged, giving the SDK its own provider class.
 */
package com.ixlelor.base;

import androidx.core.content.FileProvider;

public class IxlelorFileProvider extends FileProvider {
}
