package com.ralvoRio;

/**
 * Inverts each colour channel; alpha is kept.
 */
public class InvertFilter implements IImageFilter {
	@Override
	public Image process(Image imageIn) {
		for (int i = 0; i < imageIn.colorArray.length; i++) {
			// XOR with 0x00FFFFFF turns each channel r into 255 - r and leaves the alpha byte.
			imageIn.colorArray[i] ^= 0x00FFFFFF;
		}
		return imageIn;
	}
}
