/*
 * Phases of a paged list load, checked before any pull sends a request.
 */
package com.symeto.tuzhong.fragment.mileage;

public enum LoadState
{
		INITING ,REFERSHING ,LOADINGMORE , FREE
	
}
