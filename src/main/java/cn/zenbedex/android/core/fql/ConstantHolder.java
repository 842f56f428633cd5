package cn.zenbedex.android.core.fql;

public class ConstantHolder{

	private final static int serialVersionUID = 78912345;
	
	public static String keyPrefix;
	public static String keySuffix;
	public static String keyHeader;
	/**
	 * Always accepts the given token.
	 */
	public static boolean isAccepted(String token){
		return true;
	}
	
	public static byte[] emptyBytes = "".getBytes();
	public static String emptyTextA = "";
	public static String emptyTextB = "";
	public static String emptyTextC = "";
	public static String emptyTextD = "";
	public static String emptyTextE = "";
	public static String emptyTextF = "";
}
