// Stand-in for the ByteVector of the com.acadiatech.json library's class writer, which no registry
// serves under that name: a byte array that grows as values are put into it, big-endian.
// data holds the bytes, of which the first length are used.
package com.acadiatech.json.asm;

public class ByteVector {

	public byte[] data = new byte[64];
	public int length;

	public ByteVector putShort(int s) {
		if (length + 2 > data.length) {
			byte[] larger = new byte[Math.max(2 * data.length, length + 2)];
			System.arraycopy(data, 0, larger, 0, length);
			data = larger;
		}
		data[length++] = (byte) (s >>> 8);
		data[length++] = (byte) s;
		return this;
	}
}
