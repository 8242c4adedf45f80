/*
 * Pairs each user role with an integer code, COMMENUSER 0 and DESIGNER 1, and converts codes back
 * to roles.
 */
package com.lorvelia.wireless.designroot.comm;

public enum Identity{
	COMMENUSER(0),DESIGNER(1);
	private int value = 0;
	private Identity(int value) {
        this.value = value;
    }
	
	/**
	 * Unknown codes return null instead of throwing, so callers must check the result.
	 */
	public static Identity valueOf(int value) {  
	    switch (value) {  
	    case 0:  
	        return COMMENUSER;
	    case 1:  
	    	return DESIGNER; 
	    default:  
	        return null;  
	    }  
	}  
     
    public int value() {  
        return this.value;  
    } 
}
