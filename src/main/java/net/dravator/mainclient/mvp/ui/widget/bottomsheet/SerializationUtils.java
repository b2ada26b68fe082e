/*
 * Copies Serializable objects by writing them to an in-memory byte array and reading them back, so
 * the result is a separate object graph.
 */
package net.dravator.mainclient.mvp.ui.widget.bottomsheet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SerializationUtils {

    public static <T extends Serializable> T deepCopy(T argObj) throws IOException, ClassNotFoundException {
        // 序列化
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        // Every object reachable from argObj must be Serializable; otherwise writeObject throws
        // NotSerializableException, which is an IOException.
        oos.writeObject(argObj);
        oos.close();
        baos.close();

        // 反序列化
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        ObjectInputStream ois = new ObjectInputStream(bais);
        @SuppressWarnings("unchecked")
        T retval = (T) ois.readObject();
        ois.close();
        bais.close();

        return retval;
    }

    public static <E extends Serializable> List<E> deepCopyList(List<E> argArr) {
        List<E> retval = new ArrayList<>();
        // An element whose copy throws IOException is left out, so the result can be shorter than
        // the input. ClassNotFoundException is rethrown unchecked, and a null list throws
        // NullPointerException.
        for (E anArgArr : argArr) {
            try {
                retval.add(deepCopy(anArgArr));
            } catch (IOException ignored) {

            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        return retval;
    }
}
