/*
 * Drives the company screens reached from the mine tab: the staff list, the store screen, the
 * staff and store add and edit screens and the picker for a store's manager. Users log in through
 * the login screen by phone, screens are opened by tapping and taken with next, and a screen is
 * judged by texts, whose output the assertions match with contains, startsWith or endsWith. Server
 * replies are awaited with waitFor, while dialogs and option pickers are reached through the
 * latest dialog Robolectric saw. The helpers are package-visible statics, and the tests that
 * change a person's role or store call the same helper again to set it back.
 */
package com.dorletro.sbanoffice.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorletro.sbanoffice.AppTest;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.ui.HomeActivity;
import com.dorletro.sbanoffice.ui.LoginActivity;
import com.dorletro.sbanoffice.ui.PersonnelAddActivity;
import com.dorletro.sbanoffice.ui.PersonnelEditActivity;
import com.dorletro.sbanoffice.ui.PersonnelManageActivity;
import com.dorletro.sbanoffice.ui.StoreActivity;
import com.dorletro.sbanoffice.ui.StoreAddActivity;
import com.dorletro.sbanoffice.ui.StoreEditActivity;
import com.dorletro.sbanoffice.ui.StoreManageSelectActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Company management from the mine tab: the staff and stores of the data file's company 示例置业,
 * whose head is 王明 (13800000001) and whose store 国贸店 is managed by 陈静 (13800000003). Each test
 * leaves the server's company as it found it. The screen is tall enough for the lists to show all
 * their rows.
 */
@Config(qualifiers = "h2000dp")
public class CompanyTest extends AppTest {

    @Test
    public void headAddsEditsAndDeletesAStaffMember() throws Exception {
        HomeActivity home = logIn();
        PersonnelManageActivity manage = openStaff(home);
        // The staff count is kept as text so it can be compared once the added person is deleted
        // again.
        String staff = authorised(manage);
        assertFalse(manage.findViewById(R.id.tv_add).isShown()); // the empty list's add button

        click(manage, R.id.tv_add_personnel);
        PersonnelAddActivity add = next(manage, PersonnelAddActivity.class);
        type(add, R.id.edit_channel_name, "黄新");
        type(add, R.id.edit_channel_phone, "13800000007");
        // The add screen's loading dialog must be closed first, or the latest dialog would still
        // be that one and pick would search the wrong dialog.
        loaded();
        click(add, R.id.tv_select_store);
        pick("国贸店");
        click(add, R.id.tv_right);
        waitFor(() -> dialogShows("添加成功，是否继续添加？"));
        // Declining to add another person finishes the add screen.
        dialogButton(R.id.dialog_cancel);
        assertTrue(add.isFinishing());

        manage = openStaff(home);
        assertEquals(Integer.parseInt(staff) + 1, Integer.parseInt(authorised(manage)));
        assertTrue(texts(manage.findViewById(R.id.recyclerView_personnel)).contains("黄新 | 13800000007 | 国贸店"));
        clickRow(manage, R.id.recyclerView_personnel, "黄新");
        PersonnelEditActivity edit = next(manage, PersonnelEditActivity.class);
        // The edit screen fills its fields after it opens, so the store name showing means they
        // are loaded.
        waitFor(() -> texts(edit).contains("国贸店"));
        type(edit, R.id.edit_channel_name, "黄欣");
        click(edit, R.id.tv_right);
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The staff list is reopened while the edit screen stays open, and that screen's delete
        // button is tapped next.
        assertTrue(texts(openStaff(home)).contains("黄欣 | 13800000007 | 国贸店"));
        click(edit, R.id.tv_delete);
        dialogButton(R.id.dialog_confirm);
        waitFor(edit::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        manage = openStaff(home);
        assertEquals(staff, authorised(manage));
        // No text on the screen contains the first character of the added name, neither its first
        // nor its edited form.
        assertFalse(texts(manage).contains("黄"));
    }

    @Test
    public void storeManagerAddsRenamesAndDeletesTheirStoresStaff() throws Exception {
        // Logs in with the store manager's phone, which leads the mine tab's personnel row to that
        // person's store.
        HomeActivity home = logIn("13800000003");
        StoreActivity store = openStore(home);
        assertTrue(texts(store).startsWith("国贸店"));
        String staff = authorised(store);
        click(store, R.id.tv_add_personnel);
        PersonnelAddActivity add = next(store, PersonnelAddActivity.class);
        // The store choice is hidden when adding from a store, so no store is picked here.
        assertEquals(View.GONE, add.findViewById(R.id.include_personnel_select_store_layout).getVisibility());
        type(add, R.id.edit_channel_name, "何平");
        type(add, R.id.edit_channel_phone, "13800000008");
        click(add, R.id.tv_right);
        waitFor(() -> dialogShows("添加成功，是否继续添加？"));
        dialogButton(R.id.dialog_cancel);

        store = openStore(home);
        clickRow(store, R.id.recyclerView, "何平");
        PersonnelEditActivity edit = next(store, PersonnelEditActivity.class);
        waitFor(() -> texts(edit).contains("13800000008"));
        type(edit, R.id.edit_channel_name, "何萍");
        click(edit, R.id.tv_right);
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(openStore(home)).contains("何萍 | 13800000008"));
        click(edit, R.id.tv_delete);
        dialogButton(R.id.dialog_confirm);
        waitFor(edit::isFinishing);
        // Deleting the added person brings the store's staff count back to what it was.
        assertEquals(staff, authorised(openStore(home)));
    }

    @Test
    public void headAddsRenamesAndDeletesAStoreWithItsManager() throws Exception {
        HomeActivity home = logIn();
        PersonnelManageActivity manage = openStaff(home);
        click(manage, R.id.tv_add_store);
        StoreAddActivity add = next(manage, StoreAddActivity.class);
        // The store name is typed into tv_select_store.
        type(add, R.id.tv_select_store, "望京店");
        click(add, R.id.tv_select_type);
        // tv_select_type opens the manager picker, which finishes once a row is tapped.
        StoreManageSelectActivity select = next(add, StoreManageSelectActivity.class);
        clickRow(select, R.id.recyclerView, "赵磊");
        assertTrue(select.isFinishing());
        // Robolectric does not pass a finished screen's result back by itself, so returnResult
        // hands it to the add screen.
        returnResult(add, select);
        assertEquals("赵磊", ((TextView) add.findViewById(R.id.tv_select_type)).getText().toString());
        click(add, R.id.tv_right);
        waitFor(() -> dialogShows("添加成功，是否继续添加员工？"));
        dialogButton(R.id.dialog_cancel);

        manage = openStaff(home);
        // The new store is the last row of the store list, with a staff count of one.
        assertTrue(texts(manage.findViewById(R.id.recyclerView_store)).endsWith("望京店 | 1"));
        clickRow(manage, R.id.recyclerView_store, "望京店");
        StoreActivity store = next(manage, StoreActivity.class);
        waitFor(() -> texts(store).startsWith("望京店") && texts(store).contains("已授权 1 个 | 赵磊"));
        click(store, R.id.tv_edit);
        StoreEditActivity edit = next(store, StoreEditActivity.class);
        waitFor(() -> texts(edit).contains("望京店 | 赵磊"));
        type(edit, R.id.tv_select_store, "望京二店");
        click(edit, R.id.tv_right);
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(openStaff(home)).contains("赵磊 | 13800000006 | 望京二店"));
        click(edit, R.id.tv_delete);
        dialogButton(R.id.dialog_confirm);
        waitFor(edit::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting the store from its edit screen also finishes the store screen below it.
        assertTrue(store.isFinishing());

        manage = openStaff(home);
        assertFalse(texts(manage).contains("望京"));
        // A manager whose store was deleted stays in the staff list with no store, shown as "--".
        assertTrue(texts(manage).contains("赵磊 | 13800000006 | --"));
    }

    @Test
    public void aBadOrTakenPhoneIsRefusedWithItsMessage() throws Exception {
        PersonnelManageActivity manage = openStaff(logIn());
        click(manage, R.id.tv_add_personnel);
        PersonnelAddActivity add = next(manage, PersonnelAddActivity.class);
        type(add, R.id.edit_channel_name, "陈静");
        type(add, R.id.edit_channel_phone, "1380000");
        click(add, R.id.tv_right);
        // A number that is too short is refused locally, so the toast is checked without waiting.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        type(add, R.id.edit_channel_phone, "13800000003");
        click(add, R.id.tv_right);
        // A number that already belongs to the company is refused only after the server replies,
        // so that toast is awaited.
        waitFor(() -> "该手机号已是公司员工".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialogShows("添加成功"));
    }

    @Test
    public void aNewManagerForAStoreReplacesTheOldOneOnceConfirmed() throws Exception {
        HomeActivity home = logIn();
        makeManager(openStaff(home), "刘洋", "国贸店已有管理员陈静，是否替换？");
        // 刘洋 now manages the store, so making 陈静 its manager again asks to replace 刘洋
        makeManager(openStaff(home), "陈静", "国贸店已有管理员刘洋，是否替换？");
    }

    private static void makeManager(PersonnelManageActivity manage, String name, String question) throws Exception {
        clickRow(manage, R.id.recyclerView_personnel, name);
        PersonnelEditActivity edit = next(manage, PersonnelEditActivity.class);
        // Waits for the edit screen to show the store and the employee role, then for its loading
        // dialog to close, before opening the role picker.
        waitFor(() -> texts(edit).contains("国贸店 | 员工"));
        loaded();
        click(edit, R.id.tv_select_type);
        pick("管理员");
        click(edit, R.id.tv_right);
        // Saving a manager for a store that already has one first asks to replace that one;
        // confirming goes on with the save.
        waitFor(() -> dialogShows(question));
        dialogButton(R.id.dialog_confirm);
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noStoreMovesAnEmployeeToTheHeadOffice() throws Exception {
        HomeActivity home = logIn();
        moveTo(openStaff(home), "刘洋", "无");
        assertTrue(texts(openStaff(home)).contains("刘洋 | 13800000005 | --"));
        moveTo(openStaff(home), "刘洋", "国贸店"); // back, as the other tests expect
    }

    private static void moveTo(PersonnelManageActivity manage, String name, String store) throws Exception {
        clickRow(manage, R.id.recyclerView_personnel, name);
        PersonnelEditActivity edit = next(manage, PersonnelEditActivity.class);
        waitFor(() -> texts(edit).contains(name));
        loaded();
        click(edit, R.id.tv_select_store);
        pick(store);
        // Earlier toasts are cleared so the wait below matches the save toast of this call, not
        // one left by an earlier move.
        ShadowToast.reset();
        click(edit, R.id.tv_right);
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- helpers

    /** Logs in through the login screen with a data file's user (password abc123). */
    static HomeActivity logIn(String phone) throws Exception {
        // Starts the login screen with an empty intent and signs in with the given phone and the
        // shared password.
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.edit_user, phone);
        type(login, R.id.edit_password, PASSWORD);
        click(login, R.id.btn_login);
        return next(login, HomeActivity.class);
    }

    /** Opens the staff screen from the mine tab's personnel row, once the company check is in. */
    static PersonnelManageActivity openStaff(HomeActivity home) throws Exception {
        click(home, R.id.tab_mine);
        // The personnel row shows a validity date once the company check has come back; it is
        // opened only after that.
        waitFor(() -> home.findViewById(R.id.tv_personnel) != null
                && ((TextView) home.findViewById(R.id.tv_personnel)).getText().toString().contains("有效期至"));
        click(home, R.id.layout_mine_personnel);
        PersonnelManageActivity manage = next(home, PersonnelManageActivity.class);
        waitFor(() -> texts(manage).contains("已授权"));
        return manage;
    }

    /** Opens a store manager's store from the mine tab's personnel row. */
    static StoreActivity openStore(HomeActivity home) throws Exception {
        click(home, R.id.tab_mine);
        // For a store manager the personnel row shows the store's name instead of a date.
        waitFor(() -> home.findViewById(R.id.tv_personnel) != null
                && ((TextView) home.findViewById(R.id.tv_personnel)).getText().toString().equals("国贸店"));
        click(home, R.id.layout_mine_personnel);
        StoreActivity store = next(home, StoreActivity.class);
        waitFor(() -> texts(store).contains("已授权"));
        return store;
    }

    /** The number of staff in "已授权N/10个" or "已授权 N 个". */
    static String authorised(Activity activity) {
        // The greedy prefix picks the last match and the optional space covers both formats, so
        // "已授权3/10个" gives "3"; text without a match comes back whole.
        return texts(activity).replaceAll(".*已授权 ?(\\d+).*", "$1");
    }



    /** Taps the row of a list that shows the text. */
    static void clickRow(Activity activity, int listId, String text) throws Exception {
        // Only the children already attached to the list are searched, not every adapter item,
        // which is why the class runs on a tall screen.
        RecyclerView list = activity.findViewById(listId);
        // A one-element array carries the row out of the lambda, whose captured locals must be
        // effectively final.
        View[] row = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // The first row whose text contains the given text is taken, so a part of a row's
                // text is enough.
                if (texts(list.getChildAt(i)).contains(text)) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        row[0].performClick();
    }

    /** Waits until the screen's loading dialog is gone. */
    static void loaded() throws Exception {
        // With no dialog ever shown, the screen counts as loaded.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog counts only while it is showing, and the text may be anywhere in its window.
        return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text);
    }

    static void dialogButton(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** Picks an option in the option picker that shows. */
    static void pick(String label) {
        // Uses the first ListView in the latest dialog's window.
        ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each option is compared as String.valueOf of its adapter item; the first exact match
            // is clicked with a null view and its position as the id.
            if (label.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    private static ListView findList(View view) {
        // Searches depth first, returning the first ListView met, or null when the tree has none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Hands the result of a screen opened for a result back to the screen that opened it. */
    static void returnResult(Activity from, Activity opened) {
        // Passes the intent that started the opened screen, with the result code and data it set,
        // to the opener's onActivityResult.
        shadowOf(from).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }
}
