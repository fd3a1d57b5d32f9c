package app.reflect.token;

import com.google.gson.internal.GsonTypes;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Represents a type with preserved generic type information (i.e.
 * {@link ParameterizedType}) that cannot be expressed compile time type safety.
 */
public class TypeToken<T> {
	/**
	 * Canonical form of the type argument, so tokens built from equal types compare and hash
	 * alike.
	 */
	public final Type type;
	public final Class<? super T> rawType;
	/** Hash code of {@link #type}, computed once at construction. */
	public final int hash;

	@SuppressWarnings("unchecked")
	public TypeToken() {
		// Only an anonymous or named subclass carries the type argument; a direct "new
		// TypeToken()" has a plain Class superclass and is rejected.
		Type superclass = getClass().getGenericSuperclass();
		if (superclass instanceof Class) {
			throw new RuntimeException("Missing type parameter.");
		}
		this.type = GsonTypes
				.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
		this.rawType = (Class<? super T>) GsonTypes
				.getRawType(this.type);
		this.hash = this.type.hashCode();
	}

	/**
	 * Wraps a type known at run time; a null type throws NullPointerException before any field is
	 * set.
	 */
	public TypeToken(Type type) {
		if (type != null) {
			this.type = GsonTypes
					.canonicalize(type);
			this.rawType = (Class<? super T>) GsonTypes
					.getRawType(this.type);
			this.hash = this.type.hashCode();
		} else {
			throw new NullPointerException();
		}
	}

	@Override
	public final int hashCode() {
		return this.hash;
	}

	/**
	 * Equality goes by the canonical type, not the token's class, so a subclass token equals one
	 * built from the same Type.
	 */
	@Override
	public final boolean equals(Object o) {
		return o instanceof TypeToken
				&& GsonTypes
						.equals(this.type, ((TypeToken<?>) o).type);
	}

	@Override
	public final String toString() {
		return GsonTypes
				.typeToString(type);
	}
}
