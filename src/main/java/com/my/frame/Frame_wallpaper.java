/*
 * Declares an empty frame class with no fields or methods.
 */
package com.my.frame;

public class Frame_wallpaper {
}
