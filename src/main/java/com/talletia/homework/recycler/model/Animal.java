/*
 * List item carrying a name that is set once through the constructor.
 */
package com.talletia.homework.recycler.model;

public class Animal implements DisplayableItem{
  private String name;

  public String getName() {
    return name;
  }

  public Animal(String name) {
    this.name = name;
  }

}
