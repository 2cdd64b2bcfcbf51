// Stand-in for com.scottyab's ShowHidePasswordEditText (not served here): an EditText whose password starts hidden; setTransformationMethod shows or hides it.
package com.scottyab.showhidepasswordedittext;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * No show/hide toggle icon, unlike the library's widget.
 */
public class ShowHidePasswordEditText extends EditText {

	public ShowHidePasswordEditText(Context context) {
		super(context);
		setTransformationMethod(PasswordTransformationMethod.getInstance());
	}

	public ShowHidePasswordEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTransformationMethod(PasswordTransformationMethod.getInstance());
	}

	public ShowHidePasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setTransformationMethod(PasswordTransformationMethod.getInstance());
	}
}
