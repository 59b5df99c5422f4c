package com.net.codec;

import com.app.core.model.Packet;

public interface PayloadCodec {
	byte[] serialize(long checksum, Packet packet) throws PayloadException;
	Packet deserialize(byte[] bytes) throws DecodeException;
}
