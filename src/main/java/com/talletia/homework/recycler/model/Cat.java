/*
 * Animal subtype that adds nothing beyond the name it passes up.
 */
package com.talletia.homework.recycler.model;

public class Cat extends Animal {
  public Cat(String name) {
    super(name);
  }
}
