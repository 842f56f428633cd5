/*
 * Reformats a DivisionEditText's text into space-separated groups whenever its length changes.
 * beforeTextChanged records the old length and space count and empties the buffer. onTextChanged
 * copies the new text in and decides whether formatting is due. afterTextChanged strips all spaces
 * and reinserts them at positions chosen by the edit text's maxLength. It then trims to maxLength,
 * writes the text back and places the cursor.
 */
package com.baidu.wallet.base.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class DivisionTextWatcher implements TextWatcher {

	/**
	 * 当前字符串长度
	 */
	int currentLength;

	/**
	 * 之前字符串长度
	 */
	int previousLength;

	/**
	 * 指定是否开始格式化
	 */
	boolean formatPending;

	/**
	 * 记录字符串中空格个数
	 */
	int spaceCount;

	/**
	 * 当前位置
	 */
	int selectionPosition;

	/**
	 * 记录字符
	 */
	private char[] textChars;

	/**
	 * 记录字符串
	 */
	private StringBuffer textBuffer;

	final DivisionEditText editText;

	/**
	 * 初始化
	 */
	DivisionTextWatcher(DivisionEditText editText) {
		this.editText = editText;
		this.previousLength = 0;
		this.currentLength = 0;
		this.formatPending = false;
		this.selectionPosition = 0;
		this.textBuffer = new StringBuffer();
		this.spaceCount = 0;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (formatPending && editText.isFormatEnabled()) {
			// 当前光标位置
			selectionPosition = editText.getSelectionEnd();

			int i = 0;
			// 遍历将原有空格去掉
			while (i < textBuffer.length()) {
				char ch = textBuffer.charAt(i);
				if (ch == ' ') {
					textBuffer.deleteCharAt(i);
				} else {
					i++;
				}
			}
			// 按长度类型在指定位置插入空格
			int lastSpaceCount = 0;
			// Each insert shifts the later characters, so the indices are positions in the
			// finished text: for 13, 13812345678 becomes 138 1234 5678.
			if (editText.maxLength == 13) {
				for (int j = 0; j < textBuffer.length(); j++) {
					if (j == 3 || j == 8) {
						textBuffer.insert(j, ' ');
						lastSpaceCount++;
					}
				}

			} else if (editText.maxLength == 24) {
				// Groups of four: 20 characters plus four spaces fill 24.
				for (int j = 0; j < textBuffer.length(); j++) {
					if (j == 4 || j == 9 || j == 14 || j == 19) {
						textBuffer.insert(j, ' ');
						lastSpaceCount++;
					}
				}
			} else if (editText.maxLength == 20) {
				// Six characters, then eight, then the rest: 18 characters plus two spaces fill
				// 20.
				for (int j = 0; j < textBuffer.length(); j++) {
					if (j == 6 || j == 15) {
						textBuffer.insert(j, ' ');
						lastSpaceCount++;
					}
				}
			}

			// Moves the cursor past newly added spaces. Typing a fourth character after 138 adds
			// one space where there was none, so the cursor goes from 4 to 5.
			if (lastSpaceCount > spaceCount) {
				selectionPosition += lastSpaceCount - spaceCount;
			}
			// 获取按照格式排列后的字符串
			textChars = new char[textBuffer.length()];
			textBuffer.getChars(0, textBuffer.length(), textChars, 0);

			String str = textBuffer.toString();
			// 超过最大长度时截断
			if (str.length() > editText.maxLength) {
				str = str.substring(0, editText.maxLength);
			}

			// 替换后的光标位置检查
			if (selectionPosition > str.length()) {
				selectionPosition = str.length();
			} else if (selectionPosition < 0) {
				selectionPosition = 0;
			}
			// Read before setText, because setText runs beforeTextChanged again and overwrites
			// previousLength.
			boolean lengthIncreased = previousLength < editable.length();
			// The nested watcher calls see formatPending still true, so onTextChanged sets it
			// false and the nested afterTextChanged does no formatting.
			editText.setText(str);
			Editable etext = editText.getText();
			// 更新光标位置
			Selection.setSelection(etext, selectionPosition);
			if (editText.maxLength == 13
					&& etext.length() == 13) {
				/**
				 * 输入增加且已满13位时，光标移到末尾
				 */
				if (lengthIncreased) {
					Selection.setSelection(etext, 13);
				}
			}
			formatPending = false;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence sequence, int start, int before,
			int count) {
		// 获取之前字符串长度
		previousLength = sequence.length();
		if (textBuffer.length() > 0) {
			textBuffer.delete(0, textBuffer.length());
		}

		// 记录空格个数
		spaceCount = 0;
		for (int k = 0; k < sequence.length(); k++) {
			if (sequence.charAt(k) == ' ') {
				spaceCount++;
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence sequence, int start, int before,
			int count) {
		// 获取当前字符串长度
		currentLength = sequence.length();
		// 记录当前字符串
		textBuffer.append(sequence.toString());
		/*
		 * 判断是否需要在afterTextChanged中进行格式化
		 */
		formatPending = (currentLength != previousLength
				&& currentLength >= editText.minFormatLength && !formatPending) ? true
				: false;
	}

}
