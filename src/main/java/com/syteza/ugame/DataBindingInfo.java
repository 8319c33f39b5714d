/*
 * Empty public class with only a no-argument constructor and no state.
 */
package com.syteza.ugame;

public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
