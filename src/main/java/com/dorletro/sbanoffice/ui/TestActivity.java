/*
 * Declares an empty class with no fields or methods.
 */
package com.dorletro.sbanoffice.ui;

public class TestActivity {

}
