/*
 * Declares an empty class with no fields or methods.
 */
package com.custom;

public class NaskahDhammapada {



}
