/*
 * Declares an empty entity class with no fields or methods.
 */
package com.symeto.tuzhong.entity;

public class Surface {
}
