/*
 * InputFilter that adds up the widths of the text kept outside the replaced range, then adds
 * incoming characters until the sum passes maxLen, keeping only the characters before that point.
 */
package com.game.dragonball;

import android.text.InputFilter;
import android.text.Spanned;

import java.lang.Character.UnicodeBlock;

/** Keeps text within maxLen by display length: a CJK character or mark counts twice. */
public class AdnNameLengthFilter implements InputFilter {
	private int maxLen;

	public void setMaxLen(int maxLen) {
		this.maxLen = maxLen;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		int length = 0;
		for (int i = 0; i < dest.length(); i++) {
			if (i < dstart || i >= dend) {
				length += width(dest.charAt(i));
			}
		}
		for (int i = start; i < end; i++) {
			length += width(source.charAt(i));
			if (length > maxLen) {
				// With maxLen 4 and an untouched dest of two Latin letters (width 2), typing two
				// CJK ideographs gives 4 and then 6, so only the first is kept.
				return source.subSequence(start, i);
			}
		}
		// null tells the framework to accept the source unchanged.
		return null;
	}

	private static int width(char c) {
		UnicodeBlock ub = UnicodeBlock.of(c);
		boolean wide = ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
				|| ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || ub == UnicodeBlock.GENERAL_PUNCTUATION
				|| ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
		return wide ? 2 : 1;
	}
}
