/*
 * Receives int-keyed Serializable values one at a time and can be told to clear them.
 */
package app.storage;

import java.io.Serializable;

public interface Callback{
	
	void accept(int key, Serializable value);
	
	void clear();
	

}
