/*
 * Converts byte arrays to and from a tagged JSON object of the form
 * {"_t":"byte[]","_v":"<Base64>"} for Gson, using the standard Base64 alphabet, and maps a null
 * array to JSON null in both directions.
 */
package org.evdevia.gson.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Base64;

public class ByteArrayTypeAdapter extends TypeAdapter<byte[]> {

	private Base64.Encoder encoder = Base64.getEncoder(); 	
	private Base64.Decoder decoder = Base64.getDecoder(); 	
	
	@Override
	public void write(JsonWriter writer, byte[] data) throws IOException {		
		if (data == null){
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("_t");
		writer.value("byte[]");
		writer.name("_v");
		writer.value(encoder.encodeToString(data));		
		writer.endObject();
	}

	@Override
	public byte[] read(JsonReader reader) throws IOException {
		byte[] ret = null; 
		
		if (reader.peek() == JsonToken.NULL){
			reader.nextNull();
			return null;
		}
		
		reader.beginObject();
		
		while(reader.hasNext()){
			
			switch(reader.nextName()){
				case "_t": 
					// A tag that is present must equal "byte[]", but an object with no _t field is
					// still accepted.
					if (!reader.nextString().equals("byte[]")){
						throw new IOException("_t is not byte[].");
					}
					break;
				case "_v":
					ret = decoder.decode(reader.nextString());
					break;
				default:
					reader.skipValue();
					break;				
			}
						
		}

		reader.endObject();
		
		// An empty array encodes to "" and decodes to an empty, non-null array, so it passes this
		// check. For example, {1,2,3} is written as "AQID".
		if (ret == null){
			throw new IOException("The object does not have an _v property.");
		}
		
		return ret;
	}

}
