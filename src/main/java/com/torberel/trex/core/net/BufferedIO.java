package com.torberel.trex.core.net;

/**
 * Type tags of the binary stream. Every typed value is written as its tag byte followed by the
 * value: integral values big-endian (BOOL 1 byte, INT and UINT 4, LLONG 8), a STRING as a 4-byte
 * length of its UTF-8 bytes (-1 for null) and the bytes. A message ends with the EOF tag.
 */
class BufferedIO
{
	/** Begin of a frame: first byte of every request header. */
	static final int TyBOF = 1;
	/** End of a message. */
	static final int TyEOF = 2;
	/**
	 * Tags go out as single bytes and are compared exactly on reading, so writer and reader must
	 * use the same values.
	 */
	static final int TyBOOL = 3;
	static final int TyINT = 4;
	static final int TyUINT = 5;
	static final int TyLLONG = 6;
	static final int TySTRING = 7;
}
