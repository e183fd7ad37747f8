// Stand-in for the ZBar build's ZBarDecoder (com.dtr.zbar.build): decodes a cropped area of a camera
// frame (8-bit luminance first, as "Y800") through the ZBar Java binding (net.sourceforge.zbar), like the
// tree's com.hp.eos.android.service.zbar.ZBarDecoder. Returns the first symbol's text, or null.
package com.dtr.zbar.build;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

public class ZBarDecoder {

    public String decodeCrop(byte[] data, int width, int height, int x, int y, int cropWidth, int cropHeight) {
        ImageScanner scanner = new ImageScanner();
        try {
            scanner.setConfig(0, Config.X_DENSITY, 3);
            scanner.setConfig(0, Config.Y_DENSITY, 3);
            Image barcode = new Image(width, height, "Y800");
            barcode.setData(data);
            barcode.setCrop(x, y, cropWidth, cropHeight);
            if (scanner.scanImage(barcode) == 0) {
                return null;
            }
            SymbolSet symbols = scanner.getResults();
            for (Symbol symbol : symbols) {
                String text = symbol.getData();
                if (text != null) {
                    return text;
                }
            }
            return null;
        } finally {
            scanner.destroy();
        }
    }
}
