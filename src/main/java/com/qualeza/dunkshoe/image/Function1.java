/*
 * Generic one-method callback taking a P1 and returning an R.
 */
package com.qualeza.dunkshoe.image;

public interface Function1<P1, R>
{
    R invoke(P1 p1);
}
