/*
 * Generic one-method callback taking a P1 and a P2 and returning an R.
 */
package com.qualeza.dunkshoe.image;

public interface Function2<P1, P2, R>
{
    R invoke(P1 p1, P2 p2);
}
