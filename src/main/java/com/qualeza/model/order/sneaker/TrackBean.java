/*
 * One flow entry whose type string decides which view type it is shown with.
 */
package com.qualeza.model.order.sneaker;

import java.util.List;

public class TrackBean {
	public static final int TYPE_TEXT = 0;
	public static final int TYPE_EXPRESS = 1;
	public static final int TYPE_DEFECT = 2;
	public static final String DEFECT = "flaw_confirm";
	public static final String EXPRESS = "express";
	public static final String TEXT = "text";
	public String express_url;
	public String type;
	public String md;
	public String hm;
	public String text;

	public String confirm_content;
	public String confirm_result;
	public List<String> confirm_images;

	/**
	 * Maps the type string to a view type: "express" gives TYPE_EXPRESS (1), "flaw_confirm" gives
	 * TYPE_DEFECT (2), and "text" or any other value falls back to TYPE_TEXT (0).
	 */
	public int getViewType() {
		switch (type){
			case TEXT:
				return TYPE_TEXT;
			case EXPRESS:
				return TYPE_EXPRESS;
			case DEFECT:
				return TYPE_DEFECT;
		}
		return TYPE_TEXT;
	}
}
