package com.hp.eos.android.adapter;

public final class ERect implements Cloneable{
	
	public float x;
	public float y; 
	public float width; 
	public float height;
	
    public ERect(){};
    
    public ERect(ERect copy){
    	x = copy.x;
    	y = copy.y;
    	width = copy.width;
    	height = copy.height;
    }
    
    public ERect(float _x, float _y, float _width, float _height){
    	this.x = _x;
    	this.y = _y;
    	this.width = _width;
    	this.height = _height;
    }
	 /**
     * Returns whether obj is equal to this Rect.
     * <p>Two Rects are equal if they reference the same object.
     * In addition, two Rects are equal if they have the same location, width and height values.</p>
     * @param obj
     * @return boolean Whether obj is equal to this Rect.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj instanceof ERect) {
            ERect r = (ERect) obj;
            return (
                x == r.x &&
                y == r.y &&
                width == r.width &&
                height == r.height);
        }         

        return false;
    }
    
    public ESize getSize (){
    	return new ESize(width, height);
    }
    
    /**
     * Hash is the product of all four fields cut to int, so equal rects hash alike and any zero
     * field gives 0. E.g. {1,2,3,4} hashes to 24.
     */
    public int hashCode(){
    	return (int) (x * y * width *height);
    }
    
    /**
     * Moves this rect in place; offsetCopy leaves it unchanged.
     */
    public void offset(float xf, float yf){
    	x += xf;
    	y += yf;
    }
    
    public ERect offsetCopy(float xf, float yf){
    	return new ERect(x + xf, y+ yf, width, height);
    }
    
    /**
     * Position and size use the same factors, so the rect scales about the origin, not its own
     * corner.
     */
    public ERect scale(float scaleX, float scaleY){
    	return new ERect(x*scaleX, y*scaleY,width*scaleX, height*scaleY);
    }
    
    public void setRect(ERect rect){
    	x = rect.x;
        y = rect.y; 
        width = rect.width;
        height = rect.height;
    }
    
    public void setSize(ESize size){
    	width = size.width;
    	height = size.height;
    }
    /**
     * Returns a string representation of this Rect object.
     * @return String A string representation of this Rect object.
     */
    public String toString() {
        return String.format("{%1.3f,%1.3f,%1.3f,%1.3f}", x, y, width, height );
    }
    
    /**
     * Smallest rect covering both, neither input changed. E.g. {0,0,2,2} with {1,1,3,3} gives
     * {0,0,4,4}.
     */
    public ERect union(ERect rect){
    	float minx = Math.min(rect.x, x);
        float miny = Math.min(rect.y, y); 
        float w = Math.max(rect.x  + rect.width, x + width) - minx;
        float h = Math.max(rect.y  + rect.height, y + height) - miny;

        return new ERect(minx, miny, w, h);
    }
    
}
