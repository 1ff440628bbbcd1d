/*
 * Unchecked exception that carries a JSON-RPC error code and optional data, with constants for the
 * error codes reserved by the JSON-RPC 2.0 specification. Constructors that take no code use the
 * internal error code -32603, those that take no data leave it null, and getCode and getData
 * expose both values.
 */
package org.evdevia.gson.rpc2;

public class JsonRpcException extends RuntimeException {

	private static final long		serialVersionUID	= 7691896887072750604L;

	/**
	 * Per the specification, -32700 means invalid JSON, -32600 a request that is not a valid
	 * request object, and -32601 and -32602 an unknown method and invalid parameters.
	 */
	public static int JSON_RPC_PARSE_ERROR = -32700;
	public static int JSON_RPC_INVALID_REQUEST = -32600;
	public static int JSON_RPC_METHOD_NOT_FOUND = -32601;
	public static int JSON_RPC_INVALID_PARAMS = -32602;
	public static int JSON_RPC_INTERNAL_ERROR = -32603;
	/**
	 * The specification reserves -32000 through -32099 for implementation-defined server errors;
	 * only some codes in that range have constants here.
	 */
	public static int JSON_RPC_SERVER_ERROR_0 = -32000;
	public static int JSON_RPC_SERVER_ERROR_1 = -32001;
	public static int JSON_RPC_SERVER_ERROR_2 = -32002;
	public static int JSON_RPC_SERVER_ERROR_3 = -32003;
	public static int JSON_RPC_SERVER_ERROR_4 = -32004;
	public static int JSON_RPC_SERVER_ERROR_5 = -32005;
	public static int JSON_RPC_SERVER_ERROR_6 = -32006;
	public static int JSON_RPC_SERVER_ERROR_7 = -32007;
	public static int JSON_RPC_SERVER_ERROR_8 = -32008;
	public static int JSON_RPC_SERVER_ERROR_9 = -32009;
	public static int JSON_RPC_SERVER_ERROR_99 = -32099;
	
	private final int code;
	/**
	 * Free-form error detail, null when not supplied.
	 */
	private final Object data;
	
	public JsonRpcException(String message, Throwable cause) {
		super(message, cause);
		this.code = JSON_RPC_INTERNAL_ERROR;
		this.data = null;
	}

	public JsonRpcException(String message) {
		super(message);
		this.code = JSON_RPC_INTERNAL_ERROR;
		this.data = null;
	}

	public JsonRpcException(String message, Throwable cause, int code) {
		super(message, cause);
		this.code = code;
		this.data = null;
	}

	public JsonRpcException(String message, int code) {
		super(message);
		this.code = code;
		this.data = null;
	}

	public JsonRpcException(String message, Throwable cause, int code, Object data) {
		super(message, cause);
		this.code = code;
		this.data = data;
	}

	public JsonRpcException(String message, int code, Object data) {
		super(message);
		this.code = code;
		this.data = data;
	}

	public int getCode() {
		return code;
	}

	public Object getData() {
		return data;
	}
	
}
