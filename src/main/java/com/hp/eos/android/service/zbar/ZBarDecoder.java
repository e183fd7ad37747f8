/*
 * Wraps a ZBar image scanner that decodes barcodes from greyscale frames, optionally limited to a
 * crop rectangle; the native iconv library is loaded once when the class initializes.
 */
package com.hp.eos.android.service.zbar;

import android.graphics.RectF;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.SymbolSet;

public class ZBarDecoder {
		ImageScanner scanner;
		static {
			System.loadLibrary("iconv");
		}
		public ZBarDecoder(){
			scanner = new ImageScanner();
			// Symbol 0 applies the setting to every symbology, and a density of 3 scans every
			// third column and row.
			scanner.setConfig(0, Config.X_DENSITY, 3);
			scanner.setConfig(0, Config.Y_DENSITY, 3);
		}
		
		public SymbolSet decoder(byte[] data, int w,int h,RectF cropRect){  
			Image barcode = new Image(w, h, "Y800");
			if(cropRect!=null){
				barcode.setCrop((int)cropRect.left, (int)cropRect.top, (int)cropRect.width(), (int)cropRect.height());
			}
			barcode.setData(data);
	        // scanImage is positive only when symbols were decoded, so a frame with none returns
	        // null.
	        int result = scanner.scanImage(barcode);
	        if (result != 0) {
	        	SymbolSet syms = scanner.getResults();
	            return syms;
	        }
	        return null;
		}
		
		public void destory(){
			scanner.destroy();
		}
		
		public void setConfig(String config){
			scanner.parseConfig(config); 
		}
}
