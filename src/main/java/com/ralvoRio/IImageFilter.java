package com.ralvoRio;

/**
 * A filter that works on an Image's colour buffer and returns the Image that holds its result.
 */
public interface IImageFilter {
	/**
	 * May return imageIn itself after changing its buffer in place.
	 */
	public Image process(Image imageIn);
}
