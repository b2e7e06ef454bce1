/*
 * Assembles the ObjectBox store configuration for four entity types. getModel drives one
 * ModelBuilder through a helper per entity; each helper declares the entity's ID/UID pair and
 * every property with its own ID/UID pair and storage type, and the finished model is serialised
 * to bytes. builder() passes those bytes to a new BoxStoreBuilder and then registers the generated
 * EntityInfo instance for each entity. The model bytes and the registered entity infos must
 * describe the same entities, so adding, removing or retyping a field means changing both the
 * entity's generated metadata and its block here. Entity and property names come from
 * TextResolver.resolveText calls, not from string literals.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import com.quavafen.callshow.TextResolver;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Holds only static helpers and keeps no state between calls, so each call to builder() starts
 * from scratch.
 */
public class MyObjectBox {

    /**
     * getModel() runs as the constructor argument, so the whole binary model is rebuilt on every
     * call, and the returned builder is still unbuilt. Callers still have to add their own
     * options, such as the Android context, and then call build().
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Each EntityInfo binds a Java class to the model entity with the same ID; a class left
        // out here cannot be used as a box even though its entity is in the model bytes.
        builder.entity(CallLogEntity_.__INSTANCE);
        builder.entity(CustomCallEntity_.__INSTANCE);
        builder.entity(ThemeData_.__INSTANCE);
        builder.entity(TopTab_.__INSTANCE);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return builder;
    }

    /**
     * The header values must agree with the entity blocks below. lastEntityId uses exactly the ID
     * and UID of TopTab (4, 2718717038781565460L), which is the highest entity ID declared.
     */
    private static byte[] getModel() {
        ModelBuilder __oo = new ModelBuilder();

        // The pair is (ID, UID). If a fifth entity is added it takes ID 5, and this line must then
        // name that entity's ID and UID.
        __oo.lastEntityId(4, 2718717038781565460L);
        // Zero IDs and UIDs here match the fact that no entity block below declares an index or a
        // relation.
        __oo.lastIndexId(0, 0L);
        __oo.lastRelationId(0, 0L);

        // The order matters: each helper opens its entity and closes it with entityDone() before
        // the next one starts, and build() is called only after all four are done.
        buildEntityCallLogEntity(__oo);
        buildEntityCustomCallEntity(__oo);
        buildEntityThemeData(__oo);
        buildEntityTopTab(__oo);
        byte[] bytes = __oo.build();

        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return bytes;
    }

    /**
     * Declares CallLogEntity as entity ID 1 with seven properties. lastPropertyId(7, ...) repeats
     * property 7's ID and UID exactly, so a new property would take ID 8 and both lines would
     * change together.
     */
    private static void buildEntityCallLogEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder __entityBuilder = modelBuilder.entity(TextResolver.resolveText(""));
        ModelBuilder.PropertyBuilder __idBuilder;

        __entityBuilder.id(1, 934353042558701494L);
        __entityBuilder.lastPropertyId(7, 8174598082369061359L);
        __entityBuilder.flags(1);

        {
            // The second argument of property() is an ObjectBox PropertyType code: 6 is Long, 9 is
            // String, 5 is Int and 1 is Bool. Flag 1 on this Long marks it as the entity's ID
            // property.
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 6);
            __idBuilder.id(1, 580642231102938336L);
            __idBuilder.flags(1);
        }

        {
            // Property 2 is a second Long, but it has no ID flag.
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 6);
            __idBuilder.id(2, 2631683222281895053L);
        }

        {
            // Properties 3 and 4 are Strings and properties 5 and 6 are Longs.
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(3, 4002249747032725925L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(4, 7308424644273762124L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 6);
            __idBuilder.id(5, 3463566042954490517L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 6);
            __idBuilder.id(6, 20173726007029578L);
        }

        {
            // The last property is an Int, and its ID/UID pair is the one the lastPropertyId call
            // above points to.
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 5);
            __idBuilder.id(7, 8174598082369061359L);
        }

        __entityBuilder.entityDone();

        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    /**
     * Declares CustomCallEntity as entity ID 2 with eleven properties: a Long ID, three Strings
     * (properties 5, 6 and 10) and seven Ints.
     */
    private static void buildEntityCustomCallEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder __entityBuilder = modelBuilder.entity(TextResolver.resolveText(""));
        ModelBuilder.PropertyBuilder __idBuilder;

        __entityBuilder.id(2, 2977853593349258985L);
        // Matches property 11, the final block in this method; the two must stay identical.
        __entityBuilder.lastPropertyId(11, 8456493732694345480L);
        __entityBuilder.flags(1);

        {
            // Property 1 is a Long with flag 1, so it is this entity's ID.
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 6);
            __idBuilder.id(1, 6011327582475388580L);
            __idBuilder.flags(1);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 5);
            __idBuilder.id(2, 1254053148583112143L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 5);
            __idBuilder.id(3, 6933237638534354249L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 5);
            __idBuilder.id(4, 4058290150507456657L);
        }

        {
            // Properties 5 and 6 are the first Strings after four leading non-String properties.
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(5, 4151046480983742426L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(6, 3162292031230518042L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 5);
            __idBuilder.id(7, 466873672511152386L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 5);
            __idBuilder.id(8, 6634256714751048128L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 5);
            __idBuilder.id(9, 1529771076233807742L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(10, 570439962455118559L);
        }

        {
            // Property 11 is an Int and carries the UID that lastPropertyId refers to.
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 5);
            __idBuilder.id(11, 8456493732694345480L);
        }

        __entityBuilder.entityDone();

        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Declares ThemeData as entity ID 3, the largest entity, with 45 properties declared in ID
     * order from 1 to 45 with no gaps. Property 1 is the Long ID, properties 28 and 36 are plain
     * Longs, and the rest are 17 Strings, 12 Ints and 13 Bools.
     */
    private static void buildEntityThemeData(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder __entityBuilder = modelBuilder.entity(TextResolver.resolveText(""));
        ModelBuilder.PropertyBuilder __idBuilder;

        __entityBuilder.id(3, 4069328352178796149L);
        // Must equal property 45's ID and UID, the last block below.
        __entityBuilder.lastPropertyId(45, 2534356713407169145L);
        __entityBuilder.flags(1);

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 6);
            __idBuilder.id(1, 8841288811167871724L);
            __idBuilder.flags(1);
        }

        {
            // Properties 2 through 9 are eight consecutive Strings.
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(2, 7482907033053528124L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(3, 3475465960265055741L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(4, 2549652667929323344L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(5, 7759908337490243199L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(6, 3171896035075274957L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(7, 6367425535784237132L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(8, 4205381294024719406L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(9, 1541321391692533480L);
        }

        {
            // Properties 10 through 15 are six consecutive Ints.
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 5);
            __idBuilder.id(10, 2266584654302890327L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 5);
            __idBuilder.id(11, 7121704762962161086L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 5);
            __idBuilder.id(12, 7763102085924195866L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 5);
            __idBuilder.id(13, 2380034441561436973L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 5);
            __idBuilder.id(14, 4335577083075635283L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 5);
            __idBuilder.id(15, 1466331184570836473L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(16, 8069002966183617835L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(17, 7565862483780165719L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 5);
            __idBuilder.id(18, 4254478131092072778L);
        }

        {
            // This is the first Bool (type 1) in the entity. Properties 22 to 26 and 29 to 31 are
            // further runs of Bools.
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 1);
            __idBuilder.id(19, 1917602890812685994L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 5);
            __idBuilder.id(20, 9181230826325559148L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(21, 7058271013726126408L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 1);
            __idBuilder.id(22, 5105033788160116304L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 1);
            __idBuilder.id(23, 8314612622600438459L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 1);
            __idBuilder.id(24, 5531881095029231742L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 1);
            __idBuilder.id(25, 4802911726032503296L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 1);
            __idBuilder.id(26, 7370844479763407136L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 5);
            __idBuilder.id(27, 4839716577625409880L);
        }

        {
            // Property 28 is a Long without the ID flag, so it is ordinary data and not a second
            // key.
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 6);
            __idBuilder.id(28, 1316446742998870992L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 1);
            __idBuilder.id(29, 3934678494414765705L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 1);
            __idBuilder.id(30, 5783484002812527886L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 1);
            __idBuilder.id(31, 2922079499876192419L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(32, 6527796214426072627L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(33, 1014897370944653861L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 1);
            __idBuilder.id(34, 2445562805801160074L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(35, 3103683781884789712L);
        }

        {
            // Property 36 is the third and last Long in ThemeData.
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 6);
            __idBuilder.id(36, 87622824106857796L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 1);
            __idBuilder.id(37, 479476833014005614L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(38, 1685323871514877377L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(39, 2510088250336633176L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 1);
            __idBuilder.id(40, 2630699989989100053L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 5);
            __idBuilder.id(41, 6028855474841768029L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(42, 8972407617603446222L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 1);
            __idBuilder.id(43, 8626989815875937227L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 5);
            __idBuilder.id(44, 900054677119844242L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 5);
            // Property 45 is an Int and supplies the UID repeated in lastPropertyId above.
            __idBuilder.id(45, 2534356713407169145L);
        }

        __entityBuilder.entityDone();

        if ((Build.BRAND.equals("")) && Build.VERSION.SDK_INT > System.currentTimeMillis()) System.out.println("code to eat roast chicken");
    }

    /**
     * Declares TopTab as entity ID 4 with 13 properties. Unlike the other three entities, it has
     * no entityBuilder.flags call, and its ID property is not the first one declared.
     */
    private static void buildEntityTopTab(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder __entityBuilder = modelBuilder.entity(TextResolver.resolveText(""));
        ModelBuilder.PropertyBuilder __idBuilder;

        __entityBuilder.id(4, 2718717038781565460L);
        // Matches property 13, the last block in this method.
        __entityBuilder.lastPropertyId(13, 8972355171083571446L);

        {
            // Property 1 here is an ordinary Int and not the key.
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 5);
            __idBuilder.id(1, 7761827086013348272L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(2, 8506747083696459754L);
        }

        {
            // Property 3, a Long with flag 1, is TopTab's ID property.
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 6);
            __idBuilder.id(3, 1009678330674969398L);
            __idBuilder.flags(1);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(4, 6495707761585701839L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 5);
            __idBuilder.id(5, 3803783087249155195L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(6, 4500376185416992288L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(7, 5642592085024270093L);
        }

        {
            // Property 8 is TopTab's only Bool; properties 9 through 13 are Strings.
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 1);
            __idBuilder.id(8, 2767924083723361290L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(9, 6091708927228824253L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(10, 3455695867137559381L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(11, 1724411654439343991L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(12, 9181668434043581208L);
        }

        {
            __idBuilder = __entityBuilder.property(TextResolver.resolveText(""), 9);
            __idBuilder.id(13, 8972355171083571446L);
        }

        // TopTab is entity ID 4, which is the entity that lastEntityId in getModel refers to, so
        // renumbering it also requires changing that header.
        __entityBuilder.entityDone();

        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }
}
