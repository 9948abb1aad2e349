/*
 * Maps a small, fixed set of English interface strings to text in the device's language. The
 * string constants act both as the English fallback and as switch keys. getLocaleText fills a
 * fresh map with the translations for whichever constant it receives, reads the default locale's
 * language code, and returns the matching entry or the input unchanged. No state is kept between
 * calls, so calls can come in any order, and each call reflects the default locale at that moment.
 */
package com.fenribex.lib;

import java.util.HashMap;
import java.util.Locale;

/**
 * Les langues sont gérées ici
 */
@SuppressWarnings("SpellCheckingInspection")
class Langs {

    /**
     * These must stay compile-time constants with literal values, because the switch in
     * getLocaleText uses them as case labels; giving one a computed value would stop the switch
     * from compiling. They are also the text returned whenever no translation matches, and no
     * table below has an English entry, so an English device always gets these exact strings.
     * Matching is by content, so a caller passing an equal literal gets the same result as one
     * passing the constant.
     */
    static final String
            _restart_app_for_effect = "Restart the application for effect",
            _application_language = "Application language",
            _copy_translation = "Copy the translation",
            _translated = "Translated",
            _translate = "Translate",
            _restore = "Restore";

    /**
     * Le texte correspondant à la localle de l'appareil
     *
     * @param textDefault Le texte par défaut
     * @return Le texte correspondant à la local de l'appareil ou celui entré par defaut si non trouvé
     */
    static String getLocaleText(String textDefault) {
        // Only the language part of the default locale is used, so region variants such as pt_BR
        // and pt_PT both resolve to the pt entry, and every Chinese locale gets the same zh text.
        // The locale is read on every call, so a change to the default takes effect on the next
        // lookup without any reset or cache to clear.
        String lang = Locale.getDefault().getLanguage();


        // A new map is built on each call and dropped afterwards. This keeps the method free of
        // shared state, so concurrent callers cannot see each other's tables, at the cost of
        // refilling one table every time a label is requested.
        HashMap<String, String> translations = new HashMap<>();
        // A switch on a String compares with equals, and a null textDefault throws
        // NullPointerException here before any lookup. Text that matches no case leaves the map
        // empty, so the lookup below finds nothing and the text comes back unchanged: passing
        // "Cancel" returns "Cancel" in any locale.
        switch (textDefault) {
            // Keys are language codes in the form returned by Locale.getLanguage. A language
            // missing from one case only makes that one string fall back to English; the other
            // strings keep their translations, because each case builds its own table
            // independently.
            case _application_language:
                translations.put("af", "Toepassingstaal");
                translations.put("am", "የትግበራ ቋንቋ");
                translations.put("ar", "لغة التطبيق");
                translations.put("bg", "Език на приложението");
                translations.put("ca", "Llenguatge d'aplicació");
                translations.put("cs", "Jazyk aplikace");
                translations.put("da", "Applikationssprog");
                translations.put("el", "Γλώσσα εφαρμογής");
                translations.put("es", "Idioma de la aplicación");
                translations.put("et", "Rakenduse keel");
                translations.put("fa", "زبان برنامه");
                translations.put("fi", "Sovelluksen kieli");
                translations.put("fr", "Langue de l'application");
                translations.put("hr", "Jezik aplikacije");
                // Indonesian and Hebrew are keyed as in and iw in every table. A runtime that
                // reports other codes for those languages finds no match and gets the English
                // text, so any new entry for them must use these same keys to stay consistent.
                translations.put("in", "Bahasa aplikasi");
                translations.put("it", "Lingua dell'applicazione");
                translations.put("iw", "שפת היישום");
                translations.put("ja", "アプリケーション言語");
                translations.put("ko", "응용 언어");
                translations.put("lt", "Taikymo kalba");
                translations.put("lv", "Lietojumprogrammas valoda");
                translations.put("ms", "Bahasa aplikasi");
                translations.put("nl", "Toepassingstaal");
                // Only the plain no code matches here. A locale whose language is reported as nb
                // or nn finds no entry and falls back to English.
                translations.put("no", "Søknadsspråk");
                translations.put("pl", "Język aplikacji");
                translations.put("pt", "Idioma do aplicativo");
                translations.put("ro", "Limbajul aplicației");
                translations.put("ru", "Язык приложения");
                translations.put("sk", "Jazyk žiadosti");
                translations.put("sl", "Jezik aplikacije");
                translations.put("sr", "Језик апликације");
                translations.put("sv", "Applikationsspråk");
                translations.put("sw", "Lugha ya maombi");
                translations.put("th", "ภาษาของแอปพลิเคชัน");
                translations.put("tr", "Uygulama dili");
                translations.put("uk", "Мова програми");
                translations.put("zh", "應用語言");
                translations.put("zu", "Ulimi lokusebenza");
                break;
            // Worked case: with the device language fr, passing _translate fills this table, the
            // lookup of fr finds Traduire, and that is returned. With the device language en, the
            // lookup finds nothing and Translate is returned as given.
            case _translate:
                translations.put("af", "Vertaal");
                translations.put("am", "መተርጎም");
                translations.put("ar", "ترجمة");
                translations.put("bg", "Превод");
                translations.put("ca", "Tradueix");
                translations.put("cs", "Přeložit");
                translations.put("da", "Oversætte");
                translations.put("el", "Μεταφράζω");
                translations.put("es", "Traducir");
                translations.put("et", "Tõlgi");
                translations.put("fa", "ترجمه کردن");
                translations.put("fi", "Kääntää");
                translations.put("fr", "Traduire");
                translations.put("hr", "Prevedi");
                translations.put("in", "Menterjemahkan");
                translations.put("it", "Tradurre");
                translations.put("iw", "תרגם");
                translations.put("ja", "翻訳する");
                translations.put("ko", "옮기다");
                translations.put("lt", "Išversti");
                translations.put("lv", "Tulkot");
                translations.put("ms", "Terjemahkan");
                translations.put("nl", "Vertalen");
                translations.put("no", "Oversette");
                translations.put("pl", "Tłumaczyć");
                translations.put("pt", "Traduzir");
                translations.put("ro", "Traduceți");
                translations.put("ru", "Переведите");
                translations.put("sk", "Preložiť");
                translations.put("sl", "Prevesti");
                translations.put("sr", "Превести");
                translations.put("sv", "Översätt");
                translations.put("sw", "Tafsiri");
                translations.put("th", "แปลภาษา");
                translations.put("tr", "Çevirmek");
                translations.put("uk", "Перекласти");
                translations.put("zh", "翻譯");
                translations.put("zu", "Humusha");
                break;
            // The af entry is the same word as in the _translate table, so Afrikaans users see
            // identical text for both labels, while most other languages distinguish the verb from
            // the past form.
            case _translated:
                translations.put("af", "Vertaal");
                translations.put("am", "ተተርጉሟል");
                translations.put("ar", "مترجم");
                translations.put("bg", "Преведено");
                translations.put("ca", "Traduït");
                translations.put("cs", "Přeloženo");
                translations.put("da", "Oversat");
                translations.put("el", "Μεταφρασμένο");
                translations.put("es", "Traducido");
                translations.put("et", "Tõlgitud");
                translations.put("fa", "ترجمه شده");
                translations.put("fi", "Käännetty");
                translations.put("fr", "Traduit");
                translations.put("hr", "Prevedeno");
                translations.put("in", "Diterjemahkan");
                translations.put("it", "Tradotto");
                // This entry is written with Unicode escapes instead of literal characters. Java
                // resolves the escapes in the source, so the stored value is an ordinary string
                // and the lookup treats it like every other entry.
                translations.put("iw", "\u05de\u05b0\u05ea\u05d5\u05bc\u05e8\u05d2\u05b8\u05dd");
                translations.put("ja", "翻訳済み");
                translations.put("ko", "번역됨");
                translations.put("lt", "Išversta");
                translations.put("lv", "Tulkots");
                translations.put("ms", "Diterjemahkan");
                translations.put("nl", "Vertaald");
                translations.put("no", "Oversatt");
                translations.put("pl", "Przetłumaczony");
                translations.put("pt", "Traduzido");
                translations.put("ro", "Tradus");
                translations.put("ru", "Переведено");
                translations.put("sk", "Preložené");
                translations.put("sl", "Prevedeno");
                translations.put("sr", "Преведено");
                translations.put("sv", "Översatt");
                translations.put("sw", "Imetafsiriwa");
                translations.put("th", "แปลแล้ว");
                translations.put("tr", "Çevrildi");
                translations.put("uk", "Перекладено");
                translations.put("zh", "已翻譯");
                translations.put("zu", "Kuhunyushiwe");
                break;
            // Like the other cases, this table is only consulted when the caller passes text equal
            // to _copy_translation; its entries are never merged with those of other cases.
            case _copy_translation:
                translations.put("af", "Kopieer die vertaling");
                translations.put("am", "ትርጉሙን ገልብጥ");
                translations.put("ar", "انسخ الترجمة");
                translations.put("bg", "Копирайте превода");
                translations.put("ca", "Copieu la traducció");
                translations.put("cs", "Zkopírujte překlad");
                translations.put("da", "Kopier oversættelsen");
                translations.put("el", "Αντιγράψτε τη μετάφραση");
                translations.put("es", "Copiar la traducción");
                translations.put("et", "Kopeeri tõlge");
                translations.put("fa", "ترجمه را کپی کنید");
                translations.put("fi", "Kopioi käännös");
                translations.put("fr", "Copiez la traduction");
                translations.put("hr", "Kopirajte prijevod");
                translations.put("in", "Salin terjemahannya");
                translations.put("it", "Copia la traduzione");
                translations.put("iw", "העתיקו את התרגום");
                translations.put("ja", "翻訳をコピーする");
                translations.put("ko", "번역 복사");
                translations.put("lt", "Nukopijuokite vertimą");
                translations.put("lv", "Kopēt tulkojumu");
                translations.put("ms", "Salin terjemahannya");
                translations.put("nl", "Kopieer de vertaling");
                translations.put("no", "Kopier oversettelsen");
                translations.put("pl", "Skopiuj tłumaczenie");
                translations.put("pt", "Copie a tradução");
                translations.put("ro", "Copiați traducerea");
                translations.put("ru", "Скопируйте перевод");
                translations.put("sk", "Skopírujte preklad");
                translations.put("sl", "Kopirajte prevod");
                translations.put("sr", "Копирајте превод");
                translations.put("sv", "Kopiera översättningen");
                translations.put("sw", "Nakili tafsiri");
                translations.put("th", "คัดลอกคำแปล");
                translations.put("tr", "Çeviriyi kopyalayın");
                translations.put("uk", "Скопіюйте переклад");
                translations.put("zh", "複製翻譯");
                translations.put("zu", "Kopisha ukuhumusha");
                break;
            case _restore:
                translations.put("af", "Om te herstel");
                translations.put("am", "ወደነበረበት ለመመለስ");
                translations.put("ar", "لاستعادة");
                translations.put("bg", "За възстановяване");
                translations.put("ca", "Per restaurar");
                translations.put("cs", "Obnovit");
                translations.put("da", "At gendanne");
                translations.put("el", "Για επαναφορά");
                translations.put("es", "Restaurar");
                translations.put("et", "Taastama");
                translations.put("fa", "بازگرداندن");
                translations.put("fi", "Palauta");
                translations.put("fr", "Restaurer");
                translations.put("hr", "Vratiti");
                translations.put("in", "Untuk mengembalikan");
                translations.put("it", "Ripristinare");
                translations.put("iw", "לשחזר");
                translations.put("ja", "復元するには");
                translations.put("ko", "복원하려면");
                translations.put("lt", "Atstatyti");
                translations.put("lv", "Atjaunot");
                translations.put("ms", "Untuk memulihkan");
                translations.put("nl", "Herstellen");
                translations.put("no", "Å gjenopprette");
                translations.put("pl", "Przywrócić");
                translations.put("pt", "Restaurar");
                translations.put("ro", "Pentru a restabili");
                translations.put("ru", "Для восстановления");
                translations.put("sk", "Obnoviť");
                translations.put("sl", "Obnoviti");
                translations.put("sr", "За враћање");
                translations.put("sv", "Att återställa");
                translations.put("sw", "Ili kurejesha");
                translations.put("th", "เพื่อคืนค่า");
                translations.put("tr", "Yenilemek");
                translations.put("uk", "Відновити");
                translations.put("zh", "恢復");
                translations.put("zu", "Ukubuyisela");
                break;
            // Entries in this table are full sentences, some much longer than the English default,
            // so a view showing this text must cope with widths that vary by language.
            case _restart_app_for_effect:
                translations.put("af", "Herbegin die aansoek vir effek");
                translations.put("am", "ለመተግበሪያው እንደገና ያስጀምሩ");
                translations.put("ar", "أعد تشغيل التطبيق للتأثير");
                translations.put("bg", "Рестартирайте приложението за ефект");
                translations.put("ca", "Reinicieu l'aplicació per obtenir efectes");
                translations.put("cs", "Restartujte aplikaci");
                translations.put("da", "Genstart applikationen for effekt");
                translations.put("el", "Επανεκκινήστε την εφαρμογή για εφέ");
                translations.put("es", "Reinicie la aplicación para que tenga efecto");
                translations.put("et", "Mõjumiseks taaskäivitage rakendus");
                translations.put("fa", "برنامه را برای اثر مجدداً راه اندازی کنید");
                translations.put("fi", "Käynnistä sovellus uudestaan");
                translations.put("fr", "Redémarrez l'application pour effet");
                translations.put("hr", "Ponovno pokrenite aplikaciju radi učinka");
                translations.put("in", "Mulai ulang aplikasi untuk efek");
                translations.put("it", "Riavvia l'applicazione per l'effetto");
                translations.put("iw", "הפעל מחדש את היישום לתוקף");
                translations.put("ja", "効果を得るためにアプリケーションを再起動します");
                translations.put("ko", "효과를 위해 응용 프로그램을 다시 시작하십시오.");
                translations.put("lt", "Norėdami iš naujo paleisti programą, paleiskite ją");
                translations.put("lv", "Lai iedarbinātu, restartējiet lietojumprogrammu");
                translations.put("ms", "Mulakan semula aplikasi untuk kesan");
                translations.put("nl", "Start de applicatie opnieuw voor effect");
                translations.put("no", "Start applikasjonen på nytt for effekt");
                translations.put("pl", "Uruchom ponownie aplikację, aby uzyskać efekt");
                translations.put("pt", "Reinicie o aplicativo para efeito");
                translations.put("ro", "Reporniți aplicația pentru efect");
                translations.put("ru", "Перезапустите приложение для эффекта");
                translations.put("sk", "Reštartujte aplikáciu, aby sa prejavila účinnosť");
                translations.put("sl", "Znova zaženite aplikacijo za učinek");
                translations.put("sr", "Поново покрените апликацију ради ефекта");
                translations.put("sv", "Starta om applikationen för effekt");
                translations.put("sw", "Anza upya programu ili ifanye kazi");
                translations.put("th", "รีสตาร์ทแอปพลิเคชันเพื่อให้ได้ผล");
                translations.put("tr", "Etkisi için uygulamayı yeniden başlatın");
                translations.put("uk", "Перезапустіть програму для ефекту");
                translations.put("zh", "重新啟動應用程序以生效");
                translations.put("zu", "Qala kabusha uhlelo lokusebenza ukuze usebenze");
                break;
        }
        // No value put above is null, so a null result can only mean the language has no entry for
        // this string. In that case the caller's own text is returned. On a hit the map is queried
        // a second time, which yields the same value, since nothing changes the local map in
        // between.
        if (translations.get(lang) == null) {
            return textDefault;
        } else {
            return translations.get(lang);
        }
    }
}
