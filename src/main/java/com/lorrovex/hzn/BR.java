package com.lorrovex.hzn;

/** Generated: the ids of the data-binding variables of this program's layouts. */
public class BR {
  public static final int _all = 0;

  public static final int config = 1;

  public static final int x = 2;
}
