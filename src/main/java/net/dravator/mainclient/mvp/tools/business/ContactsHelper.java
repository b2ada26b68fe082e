/*
 * Reads phone rows from the Android contacts provider, either to find one display name for a
 * number or to copy every row into a list of name/number entities. Each method opens a cursor over
 * the phone-data table, walks it once and closes it before returning; the list method also keeps
 * its result in a field.
 */
package net.dravator.mainclient.mvp.tools.business;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.sysconfig.PhoneInfoEntity;
import net.dravator.mainclient.mvp.tools.string.NumberFormatter;

/**
 * 根据电话号码取得联系人姓名
 */
public class ContactsHelper {

    /**
     * Replaced by a new list on each loadContacts call and returned by reference, so a list handed
     * out earlier is not changed by a later load.
     */
    private List<PhoneInfoEntity> phoneList;

    /**
     * 获取电话号码所对应的联系人姓名，无则返回空值
     * @param phoneNumber
     * @return
     */
    public String findNameByPhone(Context context, String phoneNumber){
        String name = null;
        // Queries every phone row with no selection, so the number is matched in Java, row by row.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        while (cursor.moveToNext()) {
            String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            // Only the stored number goes through NumberFormatter; the argument is compared as
            // given, so it must already be in that formatted form. The first matching row wins,
            // and null is returned when none matches.
            if (number != null && NumberFormatter.formatPhoneNumber(number).equals(phoneNumber)) {
                name = displayName;
                break;
            }
        }
        cursor.close();
        return name;
    }

    /**
     * 获取联系人
     *
     * @return
     */
    public List<PhoneInfoEntity> loadContacts(Context context) {
        // 1.初始化联系人列表
        phoneList = new ArrayList<>();
        // Rows come back sorted by display name, so the list keeps that order.
        Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null,
                null, "display_name ASC");

        // 2.开始遍历cursor:
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String phone = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            PhoneInfoEntity phoneInfoEntity = new PhoneInfoEntity(name, phone);
            phoneList.add(phoneInfoEntity);
        }
        cursor.close();
        return phoneList;
    }
}
