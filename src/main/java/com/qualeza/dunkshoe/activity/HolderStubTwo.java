/*
 * Holds no state or behavior; it declares only an empty package-private constructor.
 */
package com.qualeza.dunkshoe.activity;

class HolderStubTwo
{

    HolderStubTwo()
    {
    }
}
