package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class Rotate_Crop {
	/**
	 * Rotates around the center, then crops the largest centered rectangle with the original
	 * aspect ratio that holds no corner fill.
	 */
	public Bitmap rotate(int degree, Bitmap input)
	{
		// Zero degrees returns the same instance, not a copy; callers must not assume a new
		// bitmap.
		if(degree==0)
		return input;
		Bitmap output;
		int h = input.getHeight();			//input info as rectangle:h*w
		int w = input.getWidth();
		Matrix mm = new Matrix(); 
		mm.setRotate(degree, input.getWidth() / 2.0f, input.getHeight() / 2.0f); //rotate
		output = Bitmap.createBitmap(input, 0, 0, input.getWidth(), input.getHeight(), mm, true); 	
		int rotate_h = output.getHeight();		//rotated info as bigger rectangle:rotate_h*rotate_w
		int rotate_w = output.getWidth();
		float b = (float) (Math.sqrt(w*w+h*h)/2);	//the radius of the circle
		int deg = Math.abs(degree % 180);		//crop size repeats every 180 degrees and mirrors around 90
		if(deg>90)
			deg = 180 - deg;
		float alpha = (float) (deg/180.0*Math.PI);	//absolute rotate angle in radians
		// gamma is the half-diagonal's angle to the long side, minus the rotation; a, c and d
		// scale the crop down by a/b.
		float gamma = (float) (Math.PI/2 - ((h>w)?(float)Math.atan((double)w/h):(float)Math.atan((double)h/w)) - alpha);
		float d = (float) (b*Math.sin(alpha));
		float c = (float) (d*Math.tan(gamma));
		float a = (float) (b*Math.cos(alpha) - c);
		//scale the original size by a/b to get the centered crop
		int crop_w = (int) (a/b*w);
		int crop_h = (int) (a/b*h);
		// The crop is centered in the enlarged rotated bitmap, so its origin is half the size
		// difference.
		output = Bitmap.createBitmap(output,(rotate_w-crop_w)/2,(rotate_h-crop_h)/2,crop_w,crop_h);
		return output; 
}
}
