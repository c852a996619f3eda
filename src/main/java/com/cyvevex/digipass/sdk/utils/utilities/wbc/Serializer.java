/*
 * Turns a class-path resource into a WBCTable by Java deserialization. A missing resource and any
 * exception in reading or casting are reported with the same code.
 */
package com.cyvevex.digipass.sdk.utils.utilities.wbc;

import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDKException;

import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Reads a serialized {@link WBCTable} from the class path.
 */
public class Serializer {

    public WBCTable deserializeResource(String name) throws UtilitiesSDKException {
        try (InputStream in = Serializer.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new UtilitiesSDKException(-4231);
            }
            return (WBCTable) new ObjectInputStream(in).readObject();
        } catch (UtilitiesSDKException e) {
            // Rethrown as is, so the missing-resource error is not wrapped again by the catch
            // below.
            throw e;
        } catch (Exception e) {
            throw new UtilitiesSDKException(-4231, e);
        }
    }
}
