package com.net.codec;

public class DecodeException extends Exception {
	public DecodeException(){}
	public DecodeException(Throwable t){
		super(t);
	}
}
