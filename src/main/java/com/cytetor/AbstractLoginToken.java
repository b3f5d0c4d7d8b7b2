package com.cytetor;

import java.io.Serializable;

// Base of every login token, stored and found under getToken().
public abstract class AbstractLoginToken implements Serializable {

	public abstract String getToken();
}
