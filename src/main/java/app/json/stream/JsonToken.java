/*
 * Kinds of token a streaming JSON reader can report.
 */
package app.json.stream;

public enum JsonToken {
	BEGIN_ARRAY, 
	END_ARRAY, 
	BEGIN_OBJECT, 
	END_OBJECT, 
	NAME, 
	STRING, 
	NUMBER, 
	BOOLEAN, 
	NULL, 
	END_DOCUMENT
}
