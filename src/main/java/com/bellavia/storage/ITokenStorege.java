package com.bellavia.storage;

import com.cytetor.AbstractLoginToken;

// Keeps login tokens under their token string; expiry in ms.
public interface ITokenStorege<T extends AbstractLoginToken> {

	void save(T token, long expireMs);

	void delete(String key);

	T get(String key);

	void refresh(String key, long expireMs);
}
