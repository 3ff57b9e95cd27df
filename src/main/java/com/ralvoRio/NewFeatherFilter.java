package com.ralvoRio;

/**
 * Feathers the picture: from 60% of the way out from the centre it fades toward white, reaching
 * white at the corners.
 */
public class NewFeatherFilter implements IImageFilter {
	private static final float START = 0.6f;

	@Override
	public Image process(Image imageIn) {
		int width = imageIn.getImage().getWidth();
		int height = imageIn.getImage().getHeight();
		// A 1x1 picture gives cx = cy = 0.5, so the divisor below is above zero for any non-empty
		// picture.
		float cx = width / 2f, cy = height / 2f;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Distance from the centre, 1 at the corners.
				float d = (float) Math.sqrt(((x - cx) * (x - cx) + (y - cy) * (y - cy)) / (cx * cx + cy * cy));
				if (d <= START) {
					continue;
				}
				// This is 0 at START and 1 at the corners. With d = 0.8, white = 0.2 / 0.4 = 0.5,
				// halfway to white.
				float white = Math.min(1f, (d - START) / (1 - START));
				int pos = y * width + x;
				int c = imageIn.colorArray[pos];
				int r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
				r = (int) (r + (255 - r) * white);
				g = (int) (g + (255 - g) * white);
				b = (int) (b + (255 - b) * white);
				// Each channel moves toward 255 by at most its gap, so it stays within 0..255, and
				// alpha is kept.
				imageIn.colorArray[pos] = (c & 0xFF000000) | (r << 16) | (g << 8) | b;
			}
		}
		return imageIn;
	}
}
