/*
 * Declares an empty MapActivity class with no fields or methods.
 */
package com.velmevo.xyaq.xgbureau.activity;

public class MapActivity {
}
