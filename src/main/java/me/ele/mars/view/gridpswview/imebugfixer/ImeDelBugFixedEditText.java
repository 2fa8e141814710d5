/*
 * Lets an EditText report backspace to a listener even when the input method deletes text instead
 * of sending a DEL key event. onCreateInputConnection wraps the platform connection in
 * DelKeyInputConnection. That wrapper turns a one-character backward deletion into a DEL key
 * down/up pair and routes DEL key-down events to the listener set with setDelKeyEventListener.
 */
package me.ele.mars.view.gridpswview.imebugfixer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * Workaround for backspace key not trigger keyevent(KeyCode.DEL) bug in some of Android Ime.<br>
 * Just use this view instead of default {@link android.widget.EditText} if you want to get
 * backspace key event in the app.
 */

public class ImeDelBugFixedEditText extends EditText {

	/**
	 * Read on every DEL key-down; while null, DEL events pass through to the wrapped connection.
	 */
	private OnDelKeyListener listener;

	public ImeDelBugFixedEditText(Context context) {
		super(context);
	}

	public ImeDelBugFixedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImeDelBugFixedEditText(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		return new DelKeyInputConnection(super.onCreateInputConnection(outAttrs), true);
	}

	public void setDelKeyEventListener(OnDelKeyListener listener) {
		this.listener = listener;
	}

	public interface OnDelKeyListener {
		void onDelKey();
	}

	private class DelKeyInputConnection extends InputConnectionWrapper {
		public DelKeyInputConnection(InputConnection target, boolean mutable) {
			super(target, mutable);
		}

		@Override
		public boolean sendKeyEvent(KeyEvent event) {
			// Only key-down is consumed, so the listener fires once per press while the matching
			// key-up still reaches the wrapped connection.
			if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent
					.KEYCODE_DEL && listener != null) {
				listener.onDelKey();
				return true;
			}
			return super.sendKeyEvent(event);
		}

		@Override
		public boolean deleteSurroundingText(int beforeLength, int afterLength) {
			// A deletion of exactly one character before the cursor is re-sent as DEL down then up
			// through sendKeyEvent, so the listener sees it; && skips the up event when down
			// returns false. Other lengths, e.g. (2,0) or (1,1), go straight to the wrapped
			// connection.
			return (beforeLength == 1 && afterLength == 0) ? sendKeyEvent(new KeyEvent
					(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(new KeyEvent
					(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)) : super.deleteSurroundingText
					(beforeLength, afterLength);
		}
	}
}
