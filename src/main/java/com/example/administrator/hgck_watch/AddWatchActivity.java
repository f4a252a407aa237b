/*
 * Gates first use behind a user-agreement dialog and then a privacy dialog, storing each
 * acceptance as the string "yes" in its own SharedPreferences file, and closes the screen if
 * either is declined. For the activity's lifetime it also listens to BLEManager's global connect
 * events, registering in onCreate and removing in onDestroy, and moves to MainActivity or
 * WatchListActivity when a connection succeeds. The add-watch area opens WatchListActivity
 * directly, and two text links open the agreement and privacy pages. On API 23 and later, the
 * listed runtime permissions are requested together, and a toast appears if any are refused.
 */
package com.example.administrator.hgck_watch;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvelio.sportwatch.ble.BLEManager;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnDeviceConnectListener;

public class AddWatchActivity extends Activity {

    private LinearLayout addWatch;
    /**
     * Mirror of the "userstate" entry in the "Userknow" preferences; only "yes" means the
     * agreement was accepted.
     */
    private String state;
    /**
     * Mirror of the "privacystate" entry in the "Privacy" preferences; only "yes" means the
     * privacy statement was accepted.
     */
    private String privacystate;
    private TextView Privacystatement;
    private TextView Useragreement;

    /**
     * Requested as one batch under request code 1, so the results in onRequestPermissionsResult
     * come back in this same order.
     */
    private String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.PROCESS_OUTGOING_CALLS,
            Manifest.permission.CALL_PHONE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_watch_activity);

        // A missing file or key yields "no", so a fresh install always shows the agreement dialog.
        SharedPreferences preferences = getSharedPreferences("Userknow", Context.MODE_PRIVATE);
        state = preferences.getString("userstate","no");

        SharedPreferences preferences1 = getSharedPreferences("Privacy", Context.MODE_PRIVATE);
        privacystate = preferences1.getString("privacystate","no");

        // Any stored value other than exactly "yes" counts as not accepted and shows the dialog
        // again.
        if (!state.equals("yes")){
            AlertDialog.Builder builder = new AlertDialog.Builder(AddWatchActivity.this);
            builder.setTitle("用户协议");
            // Back and outside taps cannot dismiss the dialog, so the user must press one of its
            // two buttons.
            builder.setCancelable(false);
            builder.setMessage("1 关于我们\n" +
                    "“北斗腕表”及相关技术与功能（一下合成为、“本应用”）由示例软件企业（以下简称“我们”）运营。本协议中的\"您\"与\"用户\"指任何使用和/或访问本应用的个人。\n" +
                    "2 协议目的\n" +
                    "本应用协议、隐私通知和声明及本应用发布的其他政策（以下合成为“本协议”）是我们为您提供本应用以供使用及访问所依据的条款。通过本协议，您将了解我们向您提供本应用的方式、本应用所允许及禁止的活动、应对问题的措施及其它重要信息。请仔细阅读本协议。若您使用本服务，则视为您已与我们达成具有法律约束力的协议。若您不接受本协议，请勿使用本应用。\n" +
                    "3 访问本应用\n" +
                    "我们授予您依照本协议访问及使用本应用的有限的、非独家、不可转让、不可授权，但可撤销的许可。\n" +
                    "4 本应用\n" +
                    "“北斗腕表”主要用于北斗三代军用腕表的设置，数据读取。\n" +
                    "5 第三方服务\n" +
                    "本应用中的地图为百度地图提供。您同意，我们无法控制或审查第三方产品或服务的显示结果，也不为第三方在本应用中提供的任何内容、广告、产品、服务或其它信息作出任何形式的背书。\n" +
                    "我们不为第三方软件或技术提供支持。第三方服务导致的任何争议原则上由第三方服务提供商解决，我们对此不承担责任。\n" +
                    "6 使用规则\n" +
                    "您承诺并同意以合法道德的方式依照本协议访问并使用本应用。您理解并同意，您不得使用本应用传输审核带有以下性质的信息，或通过其它方式参与任何带有以下性质的活动：虚假、诽谤、侵权、有害、色情、攻击、欺侮、骚扰、丑闻、仇恨、煽动、威胁、亵渎、淫秽、侵犯隐私或在其它方面令人反感，包括但不限于助长违法活动、存在明显性描述、宣扬暴力，以及任何歧视性的、违法的、造成或可能造成人身财产损失或伤害、可能引起适用法律下的民事或刑事责任的信息和行为（包括但不限于任何您无权发布或传输的信息，或此类发布或传输违反任何保密义务和/或第三方知识产权的情况）。\n" +
                    "您同意不会进行以下任何活动：\n" +
                    "(a) 复制或更改本应用的全部或部分内容，或允许本应用或其中任何部分与其它任何程序合并或合入其它任何程序；\n" +
                    "(b) 未经授权访问或尝试访问或损害本服务或相关系统或网络的任何部分；\n" +
                    "(c) 分解、解码或逆向开发本应用或其任一部分，或基于本应用或其任一部分创造衍生作品，或企图从事适用于法律禁止的类似活动；\n" +
                    "(d) 分发、许可、租赁、出售、转售、转让、公开展示、公开表演、传输、播放、传播或以其他方式使用本应用；\n" +
                    "(e) 未经我们事先书面许可，以任何形式将本应用全部或部分内容（包括标的物及源代码）提交或以其他方式提供给任何人；\n" +
                    "(f) 冒充他人、伪称或以其他方式虚报您与某人或某实体的关系；\n" +
                    "(g) 出于非法目的，以任何不法形式，或违反本协议的方式使用本应用（或其任何部分），或实施任何欺诈或其他恶意行为，包括但不限于入侵本应用（或本应用链接的网址）或任何操作系统或向其植入恶意代码，包括病毒或有害数据；\n" +
                    "(h) 访问和/或使用本应用时侵犯我们或任何第三方的知识产权；\n" +
                    "(i) 开发、支持或使用软件、设备、脚本或其它任何手段或进程（包括爬虫软件、浏览器插件或任何以其它技术或人为作业）来攫取本应用或以其它方式从本应用中拷贝用户信息及其它数据；\n" +
                    "(j) 未经我们事先书面许可将本应用用于商业用途；\n" +
                    "(k) 使用本应用从事任何违法商业交易，比如贩卖军火、毒品、非法物品、盗版软件或其他违禁品；\n" +
                    "(l) 提供赌博信息或使用任何手段引诱他人赌博；\n" +
                    "(m) 参与洗钱、套现或传销活动；\n" +
                    "(n) 违反本协议（或其中任何部分），或助推或怂恿此类违反行为；\n" +
                    "(o) 使用本应用时损害、禁用、削弱或危及本应用、手机系统或其安全，或使其超负荷，干扰其他用户或任何其他地方的电脑系统，入侵或未经授权访问本应用或数据。\n" +
                    "7 对本应用的管理\n" +
                    "您理解，在符合适用的法律法规前提下，出于运营及改善本应用的目的（包括但不限于欺诈防范、风险评估、调查及客户支持），我们有权采取必要的措施确保您遵守本协议及适用的法律，或法院、政令、行政机关或其它政府机关的命令或要求。\n" +
                    "8 隐私与数据搜集\n" +
                    "为了向您提供更稳定的服务，保证您的交易安全，我们会根据本应用的《关于北斗腕表与隐私的声明》收集并处理您的个人信息。\n" +
                    "9 免责声明\n" +
                    "本应用仅供您个人使用，不得提供给任何第三方使用。您同意，对未经授权使用本应用导致的任何损失，我们及我们关联公司、负责人、董事员工、承包商、代理、第三方支付服务提供商、合作伙伴、许可方及经销商（以下合称为“我方”）不承担任何责任。\n" +
                    "本应用在使用过程中肯会因不可控制的原因在未知时段内中断、延迟、干扰或类似故障导致的或与之相关的任何申索，我方不承担任何责任。\n" +
                    "在适用法律允许的最大范围内，对于您或其他任何人因下列原因无法访问或使用本应用导致的任何损害，我方不承担任何责任：\n" +
                    "(a) 我方对系统或软硬件进行维护或升级导致本服务中止或终止；\n" +
                    "(b) 非我方拥有或控制的系统或网络通讯延迟或出现故障；\n" +
                    "(c) 由于黑客攻击或类似的安全影响导致错误或中断；\n" +
                    "(d) 超越我方合理控制的其它原因。\n" +
                    "本应用按照“现状”和“现有”提供，且不做任何形式的保证或背书。在适用的法律允许的最大范围内，我方未就以下方面承认任何明示或默示的保证、条件或其他协定，也未就此作出任何担保、承诺、声明或保证：\n" +
                    "(a) 根据本应用或经由本应用获得的任何内容的完整性、准确性、可靠性或及时性；\n" +
                    "(b) 本应用是否存在缺陷、错误、病毒、漏洞或其它有害元素；\n" +
                    "(c) 本应用运营或功能方面的缺陷是否会得到修正；\n" +
                    "(d) 与本应用特定功能相关的保证，或您在使用或访问本应用时获得的任何信息是否可靠、优质或准确；\n" +
                    "(e) 本应用是否安全无误；\n" +
                    "(f) 本应用是否可靠、优质、准确、可用或能够满足您的需求、能够产生特定的结果或实现特定的结果或成果。\n" +
                    "因全部或部分依赖、使用或诠释本应用，或因您（或其他人）访问和/或使用本应用时获得的信息而造成的任何损失或损害，我方不承担任何责任。\n" +
                    "部分国家的法律不允许合同中排除或限制某些保证、担保或责任。若这些法律适用于您，则前述排除或限制条款的全部内容或部分内容均不影响您作为消费者应该享有的法定权利，您也无法通过同意本合同来变更或放弃这些权利。\n" +
                    "10 由您终止\n" +
                    "您可通过停止使用本应用来终止本协议。\n" +
                    "11 适用法律\n" +
                    "本协议适用法律为中华人民共和国法律。\n" +
                    "12 对本协议的修订\n" +
                    "我们一直在更新、修订和改善本应用。我们可能为本应用增删功能或性能，设置新的限制或临时中止或永久停止提供某项服务；我们也可能基于本应用的更新随时修订本协议。\n" +
                    "若对本应用或本协议的修订会严重影响用户或严重限制对本应用的访问或使用，我们会在变更之前的合理时间内通知您。对于为了满足安全、法律或监管要求而对本应用作出修订，我们可能无法满足前述的预告时间要求，但我们会尽快通知您。\n" +
                    "13 一般条款\n" +
                    "本应用或第三方可能会提供其他网站或资源的链接。您理解并同意，我们不为此类外部网站或资源的可用性负责，也不对此类外部网站或资源上，或由此获得的任何内容、广告、产品或其它信息作出任何形式的背书或承担任何责任。因您使用或依赖任何根据或经由此类网站或资源获得的任何内容、商品或服务而导致的或声称由此导致或与之相关的任何损害或损失，我们不承担任何责任。\n" +
                    "本协议中的任何内容均不得视为您与我们之间建立了任何合作或代理关系。任何一方无权以另一方的名义或代表另一方产生任何责任债务或成本，或订立任何合同或其他约定。\n" +
                    "因我们合理控制范围外的事件造成或导致我们未能或延迟履行本协议或本应用条件中的义务，我们不承担任何责任。\n" +
                    "我们有权转让、分包或更替我们在本协议下的权利和义务。\n" +
                    "若本协议中的任何条款被有管辖权的法院或其它任何主管机构视为无效、失效或无法执行，则该条款应视为已从本协议中删除，但其他任何条款仍具有法律效力。");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The field is updated along with the stored value, so both read "yes" from
                    // here on.
                    state = "yes";
                    SharedPreferences preferences = getSharedPreferences("Userknow", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("userstate",state);
                    // commit() writes synchronously, so the acceptance is already saved before the
                    // privacy dialog opens.
                    editor.commit();
                    // The privacy dialog always follows acceptance here, even if the privacy
                    // statement was accepted on an earlier run.
                    showprivacydialog();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Declining leaves "userstate" unchanged, so the agreement dialog shows again
                    // the next time this screen is created.
                    finish();
                }
            }).create();
            builder.show();
        }else {
            // The agreement was accepted earlier, so only the privacy dialog can still be needed;
            // when both values are "yes", no dialog is shown.
            if (!privacystate.equals("yes")){
                showprivacydialog();
            }
        }

        // The listener is registered whether or not the dialogs have been answered, so a connect
        // event can navigate away while one is still open.
        BLEManager.getInstance().registerGlobalListener(connectListener);

        addWatch = (LinearLayout) findViewById(R.id.addWatch);
        addWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddWatchActivity.this,WatchListActivity.class);
                startActivity(intent);
                // finish() removes this screen from the back stack, so Back from the watch list
                // does not return here.
                finish();
            }
        });

        Privacystatement = (TextView) findViewById(R.id.Privacystatement);
        Privacystatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddWatchActivity.this,PrivacyActivity.class);
                startActivity(intent);
            }
        });

        Useragreement = (TextView) findViewById(R.id.Useragreement);
        Useragreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddWatchActivity.this,UseragreementActivity.class);
                startActivity(intent);
            }
        });

        if (Build.VERSION.SDK_INT >= 23) { //判断当前系统的版本是否大于等于23
            int count = 0;
            for (int i = 0; i < permissions.length; i++) {
                int chekPermisson = ContextCompat.checkSelfPermission(this, permissions[i]);
                if (chekPermisson != PackageManager.PERMISSION_GRANTED) {
                    count++;       //count表示未获得的权限的个数
                }
            }
            // Even one missing permission requests the whole array; permissions already held are
            // reported as granted in the result.
            if (count > 0) {
                ActivityCompat.requestPermissions(this, permissions, 1);//请求全部权限
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Stays 0 for any request code other than 1, so only this screen's batch can produce the
        // toast.
        int length = 0;

        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                // grantResults runs parallel to permissions; for example, if 2 of the 7 are
                // refused, length becomes 2 and the toast shows.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    length++;     //得到没有得到的权限个数
                }
            }
        }

        if (length > 0) {
            Toast.makeText(AddWatchActivity.this,"您已拒绝部分功能的使用，请前往设置开启以防影响体验",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate, so the listener, which holds a reference
        // to this activity, stops receiving events once it is destroyed.
        BLEManager.getInstance().removeGlobalListener(connectListener);
    }

    /**
     * The state parameter of onConnect hides the field of the same name, so the checks below read
     * the BLE value, not the agreement value.
     */
    private OnDeviceConnectListener connectListener = new OnDeviceConnectListener() {

        @Override
        public void onConnect(int state, BluetoothDeviceSearchResult result) {
            // 0 is treated as a successful connection; any other value only shows the disconnected
            // toast and stays on this screen.
            if (state == 0) {
                // Exactly 1 leads to MainActivity; every other value leads to WatchListActivity,
                // and either way this screen closes.
                if (HGApplication.firsFlag == 1){
                    Intent intent = new Intent(AddWatchActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    Intent intent = new Intent(AddWatchActivity.this, WatchListActivity.class);
                    startActivity(intent);
                    finish();
                }
            } else {
                Toast.makeText(AddWatchActivity.this, "蓝牙连接已断开！", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Called from the agreement's accept button, or from onCreate when only the privacy statement
     * is still unaccepted; like the agreement dialog, it cannot be cancelled.
     */
    private void showprivacydialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddWatchActivity.this);
        builder.setTitle("关于北斗腕表与隐私的声明");
        builder.setCancelable(false);
        builder.setMessage("“北斗腕表”是由示例软件企业（以下简称“我们”或“示例软件”）为您提供设置和管理北斗三代军用腕表的服务应用，本应用仅向中国大陆用户提供服务。我们非常重视您的个人信息和隐私保护，我们将会按照法律要求和业界成熟的安全标准，为您的个人信息提供相应的安全保护措施。您在同意本应用使用协议之时，即视为您已经同意本隐私权政策全部内容。本隐私权政策属于本应用使用协议不可分割的一部分。\n" +
                "1.信息的使用\n" +
                "本应用取得的用户信息仅用于与北斗三代军用腕表传输，且腕表无法传输至其他设备。\n" +
                "2.信息披露\n" +
                "本应用不会将您的信息披露给不受信任的第三方。\n" +
                "根据法律的有关规定，或者行政或司法机构的要求，向第三方或者行政、司法机构披露。如您出现违反中国有关法律、法规或者相关规则的情况，需要向第三方披露。\n" +
                "3.适用范围\n" +
                "在您使用本应用时，本应用自动接收并记录的您的手机上的信息，包括但不限于您的访问日期和时间、软硬件特征信息及手机联系人等。");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The field and the "Privacy" preferences are both set to "yes", and commit()
                // saves the value before the dialog closes.
                privacystate = "yes";
                SharedPreferences preferences = getSharedPreferences("Privacy", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("privacystate",privacystate);
                editor.commit();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closing here leaves the agreement stored as accepted, so on the next launch only
                // this privacy dialog reappears, through the else branch in onCreate.
                finish();
            }
        }).create();
        builder.show();
    }
}
