/*
 * Checks the code and data that a JsonRpcException carries.
 */
package org.evdevia.gson.rpc2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

public class JsonRpcExceptionTest {

	@Test
	public void carriesInternalErrorUnlessGivenCodeAndData() {
		final JsonRpcException internal = assertThrows(JsonRpcException.class, () -> {
			// With only a message and a cause, the exception carries -32603, the JSON-RPC internal
			// error code, and null data.
			throw new JsonRpcException("failed", new IllegalStateException());
		});
		assertEquals(-32603, internal.getCode());
		assertNull(internal.getData());

		final Object data = "param 1";
		final JsonRpcException invalid = assertThrows(JsonRpcException.class, () -> {
			// An explicit code and data are kept: JSON_RPC_INVALID_PARAMS is -32602, and the data
			// is the same instance that was passed in.
			throw new JsonRpcException("bad params", JsonRpcException.JSON_RPC_INVALID_PARAMS, data);
		});
		assertEquals(-32602, invalid.getCode());
		assertSame(data, invalid.getData());
	}

}
