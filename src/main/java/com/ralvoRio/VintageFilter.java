package com.ralvoRio;

/**
 * An old print: a faded sepia, 60% sepia and 40% of the picture, with its contrast lowered and
 * its corners darkened.
 */
public class VintageFilter implements IImageFilter {
	@Override
	public Image process(Image imageIn) {
		int width = imageIn.getImage().getWidth();
		int height = imageIn.getImage().getHeight();
		// Sepia works on a clone so that imageIn still holds the picture to mix with.
		Image sepia = new SepiaFilter().process(imageIn.clone());
		float cx = width / 2f, cy = height / 2f;
		// This is the squared distance from the centre to a corner.
		float maxDistance = cx * cx + cy * cy;
		int[] rgb = new int[3];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int pos = y * width + x;
				int c = imageIn.colorArray[pos], s = sepia.colorArray[pos];
				// 1 at the centre, 0.7 at the corners.
				float shade = 1 - 0.3f * ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / maxDistance;
				for (int k = 0; k < 3; k++) {
					int shift = 16 - 8 * k;
					float mixed = 0.6f * ((s >> shift) & 0xFF) + 0.4f * ((c >> shift) & 0xFF);
					// Contrast is cut to 0.85 about 128 and 10 is added, then shade applies. Mixed
					// 0 gives 29 at the centre and 20 at the corners, and 255 gives 245 at the
					// centre.
					rgb[k] = Math.min(255, Math.max(0, (int) (((mixed - 128) * 0.85f + 128 + 10) * shade)));
				}
				imageIn.colorArray[pos] = (c & 0xFF000000) | (rgb[0] << 16) | (rgb[1] << 8) | rgb[2];
			}
		}
		return imageIn;
	}
}
