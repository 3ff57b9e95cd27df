package com.image.crop;

import java.util.ArrayList;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.image.decoration.ImageFrameAdder;

/**
 * The picture view of the editor and of the face dialog. It shows the picture, and over it the
 * decoration that ImageFrameAdder hands it (setMoveView), drawn and moved with the finger as the
 * state that the caller set asks:
 * 1 a small sticker (doodle_small), which its corner button scales and rotates;
 * 5 a picture or text (doodle_big, doodle_color_text); 10 a caricature (doodle_new_2);
 * 15 the eye and mouth markers of the face dialog (doodleOfFace); 16 a poster (doodle_poster);
 * 18 an icon (doodle_icon); 2 nothing over the picture.
 */
public class CropImageViewOrign extends ImageView {
	public static final int STATE_NONE = 2;
	public static final int STATE_SMALL = 1;
	public static final int STATE_BIG = 5;
	public static final int STATE_CARICATURE = 10;
	public static final int STATE_FACE = 15;
	public static final int STATE_POSTER = 16;
	public static final int STATE_ICON = 18;

	/**
	 * setMoveView keeps at most one decoration here.
	 */
	public ArrayList<ImageMoveView> mHighlightViews = new ArrayList<ImageMoveView>();
	private int mState = STATE_NONE;
	private EditImage mEditImage;

	public CropImageViewOrign(Context context) {
		super(context);
	}

	public CropImageViewOrign(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Redraws with the new state; the decoration is kept.
	 */
	public void setState(int state) {
		mState = state;
		invalidate();
	}

	public void setEditImage(EditImage editImage) {
		mEditImage = editImage;
	}

	/** The decoration to show and move; it replaces the one before. */
	public void setMoveView(ImageMoveView moveView) {
		// Clearing first leaves just this decoration, the one that touches move.
		mHighlightViews.clear();
		mHighlightViews.add(moveView);
		invalidate();
	}

	/**
	 * Hidden decorations stay in the list.
	 */
	public void hideHighlightView() {
		for (ImageMoveView moveView : mHighlightViews) {
			moveView.setHide(true);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (ImageMoveView moveView : mHighlightViews) {
			// Each state has its own draw method. STATE_NONE and any unlisted state draw nothing
			// over the picture.
			switch (mState) {
			case STATE_SMALL:
				moveView.draw(canvas);
				break;
			case STATE_BIG:
				moveView.draw_Big(canvas);
				break;
			case STATE_CARICATURE:
				moveView.drawBigHead(canvas);
				break;
			case STATE_FACE:
				moveView.draw_eyes_mouth(canvas);
				break;
			case STATE_POSTER:
				moveView.draw_poster(canvas);
				break;
			case STATE_ICON:
				moveView.draw_icon(canvas);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With no state, no decoration, or a save in progress, the touch goes to ImageView. A null
		// mEditImage counts as not saving.
		if (mState == STATE_NONE || mHighlightViews.isEmpty() || (mEditImage != null && mEditImage.mSaving)) {
			return super.onTouchEvent(event);
		}
		// The last decoration is the one moved. setMoveView leaves only one.
		ImageMoveView moveView = mHighlightViews.get(mHighlightViews.size() - 1);
		float x = event.getX(), y = event.getY();
		// Down picks the part under the finger and move drags it. Up and any other action only
		// redraw.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Caricature, poster, icon and big share getHit_Big; only small and face have their
			// own hit tests.
			if (mState == STATE_SMALL) {
				moveView.getHit(x, y);
			} else if (mState == STATE_FACE) {
				moveView.getHit_Of_Multi_Bitmap(x, y);
			} else {
				moveView.getHit_Big(x, y);
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (mState == STATE_SMALL) {
				moveView.handleMotion(x, y);
			} else if (mState == STATE_FACE) {
				moveView.handleMotion_Multi_Bitmap(x, y);
				// The markers' centres are what the face dialog's confirm takes as the face.
				ImageFrameAdder.eye1_X = moveView.get_X_Of_Bitmap_1();
				ImageFrameAdder.eye1_Y = moveView.get_Y_Of_Bitmap_1();
				ImageFrameAdder.eye2_X = moveView.get_X_Of_Bitmap_2();
				ImageFrameAdder.eye2_Y = moveView.get_Y_Of_Bitmap_2();
				ImageFrameAdder.mouth_X = moveView.get_X_Of_Bitmap_3();
				ImageFrameAdder.mouth_Y = moveView.get_Y_Of_Bitmap_3();
			} else {
				moveView.handleMotion_Big(x, y);
			}
		}
		invalidate();
		// Consuming the event keeps the rest of the gesture coming to this view.
		return true;
	}
}
