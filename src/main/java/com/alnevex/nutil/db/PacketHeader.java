/*
 * Plain mutable holder for a packet's key, type, flags, declared length and text payload; fields
 * are public and also have setters, and nothing here reads them back except getType.
 */
package com.alnevex.nutil.db;

public class PacketHeader {
	public String key = "";
	public byte type = 0;
	public byte flags = 0x00;
	public int length=0;
	public String payload = "";

	public PacketHeader(){
		
	}
	
	public PacketHeader(String key,byte type, byte flags, int length) {
		super();
		this.key = key;
		this.flags = flags;
		this.length = length;
		this.type=type;
		// Type 2 overrides whatever flags were passed with 0xFF; setType and setFlags called later
		// do not reapply this rule.
		if(this.type==2)
			this.flags = (byte) 0xFF;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * 消息类型
	 */
	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}
	
	public void setFlags(byte flags)
	{
		this.flags=flags;
	}
	
	public void setLength(int length)
	{
		this.length=length;
	}
	
	public void setPayload(String payload)
	{
		this.payload=payload;
	}

}
