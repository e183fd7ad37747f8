package com.torderio.cn.productzone.util;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used for encoding and decoding string. 
 */

public class CodeStringUtils {

	/**
	 * decodes the encoded string use the rules.
	 */
	public static String decodeString(String encode){
		// Padding is removed in the reverse order of encodeString's insertions. Each index depends
		// on the size left by the previous removal.
		if (StringUtils2.isEmpty((CharSequence) encode)){
			return null;
		}
		
		//decode, drop the padding characters.
		char[] codeArray = encode.toCharArray() ;
		int len = codeArray.length;
		List<Character> codeList = new ArrayList<>();
		for(int i = 0; i < len; i++){
			codeList.add(codeArray[i]);
		}
		// Worked round trip: "123" encodes to [g,Y,e,X,Z,c]. Removing Y, then Z, then X leaves
		// [g,e,c].
		codeList.remove(1);
		codeList.remove(codeList.size()-2);
		codeList.remove(codeList.size()/2);
		char[] charArray = new char[codeList.size()];
		for (int i=0; i<codeList.size(); i++){
			// Inverse of encodeString's mapping: 'a' becomes '0', 'c' becomes '1', up to 's'
			// becoming '9'.
			charArray[i] = (char)((codeList.get(i)-97)/2 + 48); //compute decode-string
		}
		
		//reverse the decode array
		for(int i = 0; i < charArray.length / 2; i++){
			char temp = charArray[i];			
			charArray[i] = charArray[charArray.length - 1 - i];
			charArray[charArray.length - 1 - i] = temp;
		}
		
		//transfer to string
		return String.valueOf(charArray) ;
	}
	
	/**
	 * encodes the string use the rules.
	 */
	public static String encodeString(String original){
		
		if (StringUtils2.isEmpty((CharSequence) original)){
			return null;
		}
		
		//encode start.
		int length = original.length();
		int[] originalArray = new int[original.length()];
		char[] originalCharArray = original.toCharArray();
		for(int i = 0; i < length; i++){
			originalArray[i] = ((int)originalCharArray[i]) - 48 ; //convert to int, and match to 0.
		}
		
		//reverse the origin array
		for(int i = 0; i < length/2; i++){
			int temp = originalArray[i];			
			originalArray[i] = originalArray[length - 1 - i];
			originalArray[length - 1 - i] = temp;
		}		
		
		List<Character> list = new ArrayList<>();
		for (int i =0; i<length; i++){
				list.add((char)(originalArray[i]*2 + 97)); //compute encoded-string
		}
		
		char alpha = randomAlphanumeric();	
		// Three random characters are inserted: at the middle, at index 1, then before the last
		// element. decodeString drops them.
		list.add((list.size() + 1)/2, alpha);	
		alpha = randomAlphanumeric();	
		list.add(1, alpha);
		alpha = randomAlphanumeric();	
		list.add(list.size()-1, alpha);
		
		//encode end.
		
		char[] charArray = new char[list.size()];
		for(int i = 0; i < list.size(); i++){
			charArray[i] = list.get(i);
		}
			
		//transfer to string
		return String.valueOf(charArray) ;
	}
	
	public static Character randomAlphanumeric (){
		double doubleNumber = 0;
		// An equal chance of a digit 0-9 or a lowercase letter a-z.
		int type = (int)(Math.random()*2); //0:digit, otherwise:lowercase letter
		char alphanumeric ;
		switch(type){
		case 0:
			doubleNumber = Math.random()*10 + 48;
			alphanumeric = (char)doubleNumber ;
			break;
		default:
			doubleNumber = Math.random()*26 + 97;
			alphanumeric = (char)doubleNumber;
				break;
		}
		return alphanumeric;
	}
}
