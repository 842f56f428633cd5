/*
 * An empty class with no members or behavior in this package.
 */
package com.qualeza.dunkshoe.activity.personal;

class PersonalPlaceholder {
}
