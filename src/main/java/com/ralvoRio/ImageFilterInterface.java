/*
 * Declares one operation that produces an ImageData result without taking input.
 */
package com.ralvoRio;

public interface ImageFilterInterface {
	public ImageData imageProcess();
}
