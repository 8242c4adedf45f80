/*
 * Lists the push content types, each with the integer code it is sent as. valueOf(int) turns a
 * received code back into its constant.
 */
package com.lorvelia.wireless.designroot.push;

public enum TPushType{
	ASKDETAIL(1),
	APPOINTMENTDETAIL(2),
	MESSAGEDETAIL(3),
	CASEDETAIL(4),
	CASEPARSEDETAIL(5),
	DESIGNERDETAIL(6),
	H5(7),
	/**
	 * COMMENT is 9 and ORDER is 8, so declaration order does not follow the codes, and ordinal()
	 * must not stand in for value().
	 */
	COMMENT(9),
	ORDER(8);
	
	private int value = 0;
	private TPushType(int value) {
        this.value = value;
    }
	
	/**
	 * Codes outside 1 to 9 return null.
	 */
	public static TPushType valueOf(int value) {  
	    switch (value) {  
	    case 1:  
	        return ASKDETAIL;
	    case 2:  
	    	return APPOINTMENTDETAIL;
	    case 3:  
	    	return MESSAGEDETAIL;
	    case 4:  
	    	return CASEDETAIL;
	    case 5:  
	    	return CASEPARSEDETAIL;
	    case 6:  
	    	return DESIGNERDETAIL;
	    case 7:  
	    	return H5;
	    case 8:  
	    	return ORDER;
	    case 9:  
	    	return COMMENT;
	    default:  
	        return null;  
	    }  
	}  
     
    public int value() {  
        return this.value;  
    } 
}
