/*
 * Animal subtype that only forwards its name to the parent constructor.
 */
package com.talletia.homework.recycler.model;

public class Dog extends Animal{

  public Dog(String name) {
    super(name);
  }
}
